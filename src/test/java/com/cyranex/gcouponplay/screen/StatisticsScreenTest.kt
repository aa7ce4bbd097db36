/*
 * Renders StatisticsScreen inside a ComponentActivity and checks, for each tab and time unit,
 * which game names appear and in what order, plus where the banner leads. setUp writes a temporary
 * JSON file of rankings and points gcoupon.data at it. It stores the three games in an in-memory
 * Room database, then sets the content. assertRows waits for the first expected name, then
 * compares the vertical positions of all names. tearDown closes the database and clears the
 * property.
 */
package com.cyranex.gcouponplay.screen

import android.app.Application
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.converter.Converters
import com.cyranex.gcouponplay.entity.GameApp
import com.cyranex.gcouponplay.repository.StatisticsRepository
import com.cyranex.gcouponplay.room.AppDatabase
import com.cyranex.gcouponplay.viewmodel.StatisticsViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J11: the statistics tab over the Realtime Database stand-in, with names and coupon counts from Room (taps that open a screen: MainActivityTest). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class StatisticsScreenTest {
    /**
     * TemporaryFolder deletes the JSON file after each test.
     */
    @get:Rule
    val folder = TemporaryFolder()
    /**
     * An activity-backed rule is needed so the banner test can read the activity's started intents
     * through its shadow.
     */
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The repository reads game names (and the coupon count shown for Beta) from this database,
     * not from the JSON.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).addTypeConverter(Converters(Gson())).build()

    /**
     * Builds a ranking array whose counts fall by one per position, e.g. rank("b", "c", "a") gives
     * b with cnt 100, c with 99 and a with 98, so list order and count order agree.
     */
    private fun rank(vararg ids: String) = ids.mapIndexed { i, id -> """{"gameId":"$id","cnt":${100 - i}}""" }.joinToString(",", "[", "]")

    @Before
    fun setUp() {
        // Both tabs get a different list for every unit, so each click in the test is visible in
        // the rows. The only banner points at game b.
        val data = """{"statistics":{
            "game_ranking":{"daily":${rank("a", "b")},"weekly":${rank("b", "c", "a")},"monthly":${rank("c")}},
            "coupon":{"daily":${rank("c", "a")},"weekly":${rank("a")},"monthly":${rank("b", "a")}}},
          "banner":{"ranking_coupon_usage":[{"gameId":"b","landing":"https://www.deals.example/b","display":true}]}}"""
        System.setProperty("gcoupon.data", folder.newFile().apply { writeText(data) }.absolutePath)
        // Beta's third value "5" is what the first view shows as "쿠폰 5개".
        runBlocking { db.gameStoreDao().insertGames(listOf(GameApp("a", "Alpha", "3"), GameApp("b", "Beta", "5"), GameApp("c", "Gamma", "7"))) }
        val repository = StatisticsRepository(db, FirebaseDatabase.getInstance(), FirebaseStorage.getInstance())
        val model = StatisticsViewModel(app, repository, FirebaseAnalytics.getInstance(app))
        rule.setContent { StatisticsScreen(navController = rememberNavController(), viewModel = model) }
    }

    @After
    fun tearDown() {
        db.close()
        System.clearProperty("gcoupon.data")
    }

    /** The rows shown are exactly [names], top to bottom. */
    private fun assertRows(vararg names: String) {
        // The data arrives asynchronously, so rows are queried only once the first expected name
        // exists.
        rule.waitUntil(5000) { rule.onAllNodesWithText(names[0]).fetchSemanticsNodes().isNotEmpty() }
        // fetchSemanticsNode fails if a name matches zero nodes or more than one, so each name
        // must appear exactly once.
        val tops = names.map { rule.onNodeWithText(it).fetchSemanticsNode().boundsInRoot.top }
        // Tops already in ascending order means top to bottom; the line after it checks that the
        // unexpected names are absent.
        assertEquals(tops.sorted(), tops)
        (listOf("Alpha", "Beta", "Gamma") - names.toSet()).forEach { rule.onNodeWithText(it).assertDoesNotExist() }
    }

    @Test
    fun eachTabAndUnitShowsItsRankingInOrder() {
        // The opening view is the game ranking by week: weekly is b, c, a, i.e. Beta, Gamma,
        // Alpha.
        assertRows("Beta", "Gamma", "Alpha")
        rule.onNodeWithText("쿠폰 5개").assertExists()
        rule.onNodeWithText("일간").performClick()
        assertRows("Alpha", "Beta")
        rule.onNodeWithText("월간").performClick()
        assertRows("Gamma")
        // onNodeWithText matches whole text by default, so "쿠폰" hits the tab and not "쿠폰 5개". The
        // following single Alpha is the coupon weekly list, so switching tabs resets the unit to
        // weekly, not the monthly chosen just before.
        rule.onNodeWithText("쿠폰").performClick()
        assertRows("Alpha")
        // Alpha heads the coupon weekly list with cnt 100, shown as the usage count.
        rule.onNodeWithText("쿠폰 사용 100회").assertExists()
        rule.onNodeWithText("월간").performClick()
        // Coupon monthly is b then a.
        assertRows("Beta", "Alpha")
    }

    @Test
    fun aBannerWithALandingOpensItInTheBrowser() {
        // The banner is the one clickable without text or role (tabs and chips have roles, rows text).
        val banner = SemanticsMatcher("banner") {
            // The matcher relies on the banner being the only clickable node without text or role;
            // giving it either makes this match nothing.
            SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config && SemanticsProperties.Role !in it.config
        }
        // The banner data sits under ranking_coupon_usage, and it is clicked only after the coupon
        // tab has loaded.
        rule.onNodeWithText("쿠폰").performClick()
        assertRows("Alpha")
        rule.onNode(banner).performClick()
        // nextStartedActivity returns the intent the click started; it is null if nothing was
        // started.
        val intent = shadowOf(rule.activity).nextStartedActivity
        // Comparing a pair checks the action and the URL in one assertion, and a failure shows
        // both.
        assertEquals(Intent.ACTION_VIEW to "https://www.deals.example/b", intent.action to intent.dataString)
    }
}
