/*
 * Covers the game search screen and the added-games screen over an in-memory Room database and a
 * JSON data file whose path goes through the gcoupon.data system property. search seeds four games
 * with their stores, writes a data file that allows two custom games and lists filter ids, builds
 * the repositories and view model, and composes the screen. Tests then type, tap chips or tick
 * rows. They check the names shown, the custom-game table and the text passed to the screen's
 * message callback. close clears the property and closes the database after each test.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.converter.Converters
import com.cyranex.gcouponplay.entity.CustomGame
import com.cyranex.gcouponplay.entity.GameApp
import com.cyranex.gcouponplay.entity.Store
import com.cyranex.gcouponplay.repository.GameSearchRepository
import com.cyranex.gcouponplay.repository.MainRepository
import com.cyranex.gcouponplay.room.AppDatabase
import com.cyranex.gcouponplay.viewmodel.AddedGameViewModel
import com.cyranex.gcouponplay.viewmodel.GameSearchViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.Gson
import data.GameLocalizationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Game search (J4) and added games (J5) on the app's Room database and the data-file stand-in. */
@RunWith(RobolectricTestRunner::class)
class FavoriteGamesTest {
    @get:Rule
    val rule = createComposeRule()
    @get:Rule
    val folder = TemporaryFolder()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    // Queries run on the main looper, which the compose rule idles, so each step sees the last write.
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).addTypeConverter(Converters(Gson()))
        .allowMainThreadQueries().setQueryExecutor { it.run() }.setTransactionExecutor { it.run() }.build()
    private val names = listOf("Star Voyage", "Brave Saga", "Dragon Raja", "Alpha")
    /**
     * Holds the last text the screen gave its message callback; the add and delete tests compare
     * it at the end.
     */
    private var message = ""
    /**
     * Assigned only in search; reading it in a test that skips search throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var main: MainRepository

    /**
     * Takes one snapshot of the custom-game map and returns each key's gameId, in the map's own
     * iteration order.
     */
    private fun customIds() = runBlocking { db.customGameDao().observeCustomGames().first().keys.map { it.gameId } }

    /**
     * Reads every node that has text, joins multi-part text and keeps only the four seeded names,
     * so labels, chips and buttons drop out. The result keeps semantics-tree order, which the
     * tests compare as screen order.
     */
    private fun shownNames() = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)).fetchSemanticsNodes()
        .map { it.config[SemanticsProperties.Text].joinToString() }.filter { it in names }

    /**
     * Waits until exactly n toggleable nodes exist; the tests count one per shown game, so this
     * marks the list as settled after a change.
     */
    private fun rows(n: Int) = rule.waitUntil { rule.onAllNodes(isToggleable()).fetchSemanticsNodes().size == n }

    /** Four games in Room; the data file allows two favourites and names the filter ids. */
    private fun search() {
        runBlocking {
            // Each id is the first two letters of the name: "St", "Br", "Dr" and "Al". The data
            // file's filter lists and the custom-game rows refer to these ids.
            db.gameStoreDao().insertGames(names.map { GameApp(it.take(2), it, "1") })
            db.gameStoreDao().insertStores(names.map { Store(it.take(2), "play", "com.example.${it.take(2)}") })
        }
        val data = folder.newFile().apply {
            // allowCustomGameCnt of 2 caps the ticks. The ranking chip should show Dr and St
            // (Dragon Raja and Star Voyage), and the newService chip Al (Alpha).
            writeText("""{"appProperties": {"allowCustomGameCnt": 2}, "game_search": {"filter_option": {"ranking": ["Dr", "St"], "newService": ["Al"]}}}""")
        }
        // The repositories built below find the data file through this property.
        System.setProperty("gcoupon.data", data.absolutePath)
        val rtdb = FirebaseDatabase.getInstance()
        main = MainRepository(app, db, rtdb.getReference("service_game_localization"), rtdb, FirebaseStorage.getInstance(), Dispatchers.IO)
        val model = GameSearchViewModel(app, GameSearchRepository(app, db, rtdb), main, FirebaseAnalytics.getInstance(app))
        rule.setContent { GameSearchScreen(model, {}, { message = it }) }
        // A test starts only once all four seeded games are shown.
        rows(4)
    }

    @After
    fun close() {
        db.close()
        System.clearProperty("gcoupon.data")
    }

    @Test
    fun searchNarrowsByNameAndMarksTheLetters() {
        search()
        // "ra" occurs in "Brave" and in "Dragon"; "Star Voyage" and "Alpha" contain no "ra", so
        // two rows remain.
        rule.onNodeWithText("검색").performTextInput("ra")
        rows(2)
        assertEquals(listOf("Brave Saga", "Dragon Raja"), shownNames())
        // Only the letters matching the search text in order are marked: "ra" of Brave, not the a's of Saga.
        val text = rule.onNodeWithText("Brave Saga").fetchSemanticsNode().config[SemanticsProperties.Text].single()
        // In "Brave", B is 0, r is 1 and a is 2, so there is one span per marked letter, starting
        // at 1 and at 2.
        assertEquals(listOf(1, 2), text.spanStyles.map { it.start })
    }

    @Test
    fun chipsSwapTheListToTheFilterIds() {
        search()
        rule.onNodeWithText("인기").performClick()
        rows(2)
        assertEquals(listOf("Dragon Raja", "Star Voyage"), shownNames())
        rule.onNodeWithText("신규").performClick()
        rows(1)
        assertEquals(listOf("Alpha"), shownNames())
    }

    @Test
    fun tickingPastTheLimitIsRefusedAndAddSavesTheTicked() {
        search()
        (0..2).forEach { rule.onAllNodes(isToggleable())[it].performClick() }
        rule.onNodeWithText("게임은 최대 2개까지 선택할 수 있습니다.").assertExists()
        // The refused third row must stay unticked.
        rule.onAllNodes(isToggleable())[2].assertIsOff()
        rule.onNodeWithText("게임 2개 추가").performClick()
        rule.waitUntil { customIds().size == 2 }
        // Rows 0 and 1 were ticked and the saved ids are Al and Br, so the list showed Alpha and
        // Brave Saga first. Sorting makes the check independent of the map's order.
        assertEquals(listOf("Al", "Br"), customIds().sorted())
        assertEquals("게임 2개를 추가했습니다.", message)
        // Home's favourites are read through the same repository.
        val home = runBlocking { main.buildSupportGames(main.getCustomGames().first()) }
        assertEquals(listOf("Alpha", "Brave Saga"), home.map { it.gameName })
    }

    @Test
    fun addedGamesRemovesTheUntickedOnes() {
        runBlocking {
            db.gameStoreDao().insertGames(names.map { GameApp(it.take(2), it, "1") })
            db.gameStoreDao().insertStores(names.map { Store(it.take(2), "play", "com.example.${it.take(2)}") })
            // Three favourites and no data file; the screen should list exactly these three.
            db.customGameDao().insertGames(listOf(CustomGame("Al"), CustomGame("Br"), CustomGame("St")))
        }
        rule.setContent { AddedGameScreen({}, { message = it }, AddedGameViewModel(GameLocalizationRepository(app, db))) }
        rows(3)
        // Unticks row 1, which is Brave Saga, since Br is the id that disappears.
        rule.onAllNodes(isToggleable())[1].performClick()
        rule.onNodeWithText("게임 1개 삭제").performClick()
        rule.waitUntil { customIds().size == 2 }
        // This is compared without sorting, so it also depends on the map's key order.
        assertEquals(listOf("Al", "St"), customIds())
        assertEquals("게임 1개를 삭제했습니다.", message)
    }
}
