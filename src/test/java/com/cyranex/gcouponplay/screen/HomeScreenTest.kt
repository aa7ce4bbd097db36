/*
 * Checks the home screen under Robolectric, with a tall 411 by 2400 dp window and native graphics,
 * over a file-backed Room database and the home.json data file. setUp stops the compose clock from
 * advancing on its own, points gcoupon.data at the file and initialises a Firebase app if none
 * exists. It also installs one game package and stores one favourite. launchHome composes Home on
 * a view model created inside a key block, and await steps the clock until a text appears or
 * disappears. One test checks what Home shows and hides, saves a screenshot, and checks that
 * closing the post banner lasts across a restart; the other checks AutoScrollingLazyRow's list
 * change and GameNameContainer's tap after a swipe.
 */
package com.cyranex.gcouponplay.screen

import android.app.Application
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.converter.Converters
import com.cyranex.gcouponplay.StartAppTest
import com.cyranex.gcouponplay.domain.NewServiceGameDto
import com.cyranex.gcouponplay.entity.CustomGame
import com.cyranex.gcouponplay.repository.MainRepository
import com.cyranex.gcouponplay.room.AppDatabase
import com.cyranex.gcouponplay.screen.component.AutoScrollingLazyRow
import com.cyranex.gcouponplay.screen.component.GameNameContainer
import com.cyranex.gcouponplay.viewmodel.HomeViewModel
import com.cyranex.gcouponplay.widgets.GcheckTheme
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import remoteconfig.FirebaseRemoteConfigRepository

/** J3: Home on the data file src/test/resources/data/home.json, one installed and one favourite game. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h2400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * The database is a named file, not in-memory, so a relaunch on a new view model reads back
     * what the previous one wrote.
     */
    private val db = Room.databaseBuilder(app, AppDatabase::class.java, "gcoupon_play.db")
        .addTypeConverter(Converters(Gson())).build()
    /**
     * Incrementing it changes the key in launchHome; remembered state is dropped and a new view
     * model is built.
     */
    private val launch = mutableIntStateOf(0)

    @Before
    fun setUp() {
        // Frames only as the test moves the clock: the new-service rows scroll for ever.
        rule.mainClock.autoAdvance = false
        System.setProperty("gcoupon.data", File("src/test/resources/data/home.json").absolutePath)
        // The Firebase getInstance calls below need a default app. Creating it only when none
        // exists avoids the exception a second initialisation of the same app throws.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app, FirebaseOptions.Builder()
            .setApplicationId("1:1:android:1").setApiKey("key").setProjectId("gcoupon").build())
        StartAppTest.installApp(app, "com.example.sky", "Sky Forge", "com.android.vending")
        // The favourite id "farm"; the first test expects Home to show it as Tiny Farm.
        runBlocking { db.customGameDao().insertGames(listOf(CustomGame("farm"))) }
    }

    @After
    fun tearDown() {
        db.close()
        System.clearProperty("gcoupon.data")
    }

    private fun homeViewModel(): HomeViewModel {
        val database = FirebaseDatabase.getInstance()
        val repository = MainRepository(app, db, database.getReference("service_game_localization"), database,
            FirebaseStorage.getInstance(), Dispatchers.IO)
        return HomeViewModel(app, repository, FirebaseAnalytics.getInstance(app),
            FirebaseRemoteConfigRepository(FirebaseRemoteConfig.getInstance()))
    }

    /** Home; each change of [launch] starts it again on a new view model, as a new app start would. */
    private fun launchHome() = rule.setContent {
        key(launch.intValue) {
            // remember sits inside key, so each launch value gets one view model that is kept
            // across recompositions.
            val viewModel = remember { homeViewModel() }
            GcheckTheme {
                HomeScreen(viewModel = viewModel, onGameCard = {}, onAdd = {},
                    onEdit = {}, onPreRegistration = {}, onPreRegistrationDetail = { _, _ -> }, onAffiliation = {})
            }
        }
    }

    private fun shows(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Moves the clock (Room answers on its own threads) until [text] is on screen, or gone if not [shown]. */
    private fun await(text: String, shown: Boolean = true) {
        // Up to 100 rounds of 100 ms clock time and 20 ms real sleep: at most 10 s on the compose
        // clock and about 2 s of wall time before the error.
        repeat(100) {
            rule.mainClock.advanceTimeBy(100)
            if (shows(text) == shown) return
            // Moving the clock alone does not wait for Room's threads; the real sleep gives their
            // results time to arrive.
            Thread.sleep(20)
        }
        error("'$text' ${if (shown) "never shown" else "still shown"}")
    }

    @Test
    fun homeShowsPostBannerMyGamesAndSectionsAndTheCloseLasts() {
        launchHome()
        await("New One")
        // Must be shown: the banner, the magazine, my games with the installed Sky Forge and its
        // play button, the favourite Tiny Farm and each section with its first game.
        for (text in listOf("이번 주 쿠폰이\n추가되었습니다", "Sky Magazine", "내 게임", "Sky Forge", "플레이",
                "즐겨찾는 게임 쿠폰", "Tiny Farm", "더보기", "사전예약 게임", "Pre One", "출시 게임", "Launch One")) {
            assertTrue(text, shows(text))
        }
        // Not installed and not a favourite; hidden by display; past homeDisplayCnt.
        for (text in listOf("Not Installed", "Hidden Magazine", "Pre Hidden", "Pre Past Count", "New Hidden")) {
            assertFalse(text, shows(text))
        }
        // Writes the frame to target/screenshots/home.png; nothing is asserted on it.
        saveScreenshot(rule.activity.window.decorView)

        // Tapping the node described as 닫기 must remove the banner text; the close is meant to be
        // saved to Room.
        rule.onNodeWithContentDescription("닫기").performClick()
        await("이번 주 쿠폰이\n추가되었습니다", shown = false)
        // The next start reads the confirmation back from Room.
        launch.intValue++
        await("New One")
        // Waiting for "New One" first means Home has loaded before the banner's absence is
        // checked, so an empty screen cannot pass this.
        assertFalse(shows("이번 주 쿠폰이\n추가되었습니다"))
    }

    @Test
    fun aNewServiceRowTakesItsNewListAndAGameTappedAfterASwipeOpens() {
        // Held in state, so assigning a new list recomposes the row with it.
        var games by mutableStateOf(listOf("New One"))
        val opened = mutableListOf<String>()
        val viewModel = homeViewModel()
        rule.setContent {
            Column {
                AutoScrollingLazyRow(games) { Text(it) }
                // The callback records whatever id string it is given; the assertion expects
                // "n3/New Three".
                GameNameContainer(NewServiceGameDto("n3", "New Three"), { id -> opened += id }, viewModel)
            }
        }
        await("New One")
        games = listOf("New Two")
        await("New Two")
        // A swipe is no tap; the next tap on the same name is.
        rule.onNodeWithText("New Three").performTouchInput { swipeLeft(startX = centerX, endX = centerX - 300f) }
        rule.onNodeWithText("New Three").performClick()
        // The clock does not advance by itself, so the click's effects run only after this step.
        rule.mainClock.advanceTimeBy(100)
        // Exactly one entry, from the tap; the swipe added nothing.
        assertEquals(listOf("n3/New Three"), opened)
    }

    private fun saveScreenshot(decor: View) {
        // The bitmap matches the decor view's measured size, with 4 bytes per pixel.
        val bitmap = android.graphics.Bitmap.createBitmap(decor.width, decor.height, android.graphics.Bitmap.Config.ARGB_8888)
        decor.draw(android.graphics.Canvas(bitmap))
        File("target/screenshots").mkdirs()
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        File("target/screenshots/home.png").outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }
}
