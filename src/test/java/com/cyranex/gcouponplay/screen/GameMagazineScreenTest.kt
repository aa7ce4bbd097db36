/*
 * Checks the game magazine screen for the game "dragon" over an in-memory Room database. The
 * magazine and store data are written to a temporary JSON file named by the gcoupon.data property.
 * viewModel writes that file, fixes the device ANDROID_ID and builds the view model with gameId in
 * its saved state. install composes the screen, checks the card, taps the install button and
 * returns the next activity Robolectric recorded as started. The tests check the intent chosen for
 * a direct link, a store page or an installed launcher activity, and the tab switch. They also
 * check that loading ends on a missing magazine and that the WebView is destroyed when the screen
 * leaves composition.
 */
package com.cyranex.gcouponplay.screen

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.converter.Converters
import com.cyranex.gcouponplay.StartAppTest
import com.cyranex.gcouponplay.domain.Affiliation
import com.cyranex.gcouponplay.repository.GameMagazineRepository
import com.cyranex.gcouponplay.room.AppDatabase
import com.cyranex.gcouponplay.viewmodel.GameMagazineViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J13: the game magazine of game_magazine/{gameId} and its install button. */
@RunWith(RobolectricTestRunner::class)
class GameMagazineScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()
    @get:Rule
    val folder = TemporaryFolder()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).addTypeConverter(Converters(Gson())).build()
    /**
     * In the cases without a link, packageNm is used as the store page's id parameter, or as the
     * package whose launcher activity is started.
     */
    private val affiliation = Affiliation(gameId = "dragon", appName = "드래곤 테일", genre = "RPG", packageNm = "com.example.dragon")

    @After
    fun tearDown() {
        db.close()
        System.clearProperty("gcoupon.data")
    }

    /** The view model of the magazine "dragon" on a data file with [magazine] (its JSON, "" for none) and [media]. */
    private fun viewModel(magazine: String, media: String = ""): GameMagazineViewModel {
        folder.newFile().apply {
            // magazine is spliced in as object members, so "" gives an empty game_magazine with no
            // "dragon" entry. media fills the store entry's array.
            writeText("""{"game_magazine": {$magazine}, "play_store": {"dragon": {"introduction": "", "media": [$media]}}}""")
            System.setProperty("gcoupon.data", absolutePath)
        }
        // Fixes ANDROID_ID before the view model is built, so any read of it gets "device-1".
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        return GameMagazineViewModel(
            app, GameMagazineRepository(app, FirebaseDatabase.getInstance(), db), FirebaseAnalytics.getInstance(app),
            SavedStateHandle(mapOf("gameId" to "dragon"))
        )
    }

    /**
     * Builds the "dragon" member from the given directLinkUrl, the install-button text, two tabs
     * (GameInfo, Coupon) and one Default card whose title and content the tests look for.
     */
    private fun magazine(directLinkUrl: String) = """"dragon": {"directLinkUrl": "$directLinkUrl", "installButtonText": "설치하고 보상 받기",
        "screenProps": {"tabs": [{"title": "게임 정보", "type": "GameInfo"}, {"title": "쿠폰", "type": "Coupon"}]},
        "cards": [{"template": "Default", "title": "용 키우기", "content": "알에서 깨어난 용"}]}"""

    /** Shows the magazine of [directLinkUrl] and taps its install button; returns the intent it started. */
    private fun install(directLinkUrl: String): Intent {
        val viewModel = viewModel(magazine(directLinkUrl))
        compose.setContent { GameMagazineScreen(affiliation, viewModel) {} }
        compose.onNodeWithText("용 키우기").assertExists()
        compose.onNodeWithText("알에서 깨어난 용").assertExists()
        compose.onNodeWithText("설치하고 보상 받기").performClick()
        // Removes and returns the oldest intent started on the application; if nothing was started
        // it is null, and the callers' property reads then fail.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun tabsAndCardsOfTheGameAndTheDirectLink() {
        val intent = install("https://www.deals.example/dragon")
        // With a link, the started intent is ACTION_VIEW on exactly that URL.
        assertEquals(Intent.ACTION_VIEW to "https://www.deals.example/dragon", intent.action to intent.dataString)
        compose.onNodeWithText("쿠폰").performClick()
        // After the switch to the Coupon tab, its content replaces the GameInfo card, which is
        // then gone.
        compose.onNodeWithText("쿠폰 컨텐츠").assertExists()
        compose.onNodeWithText("용 키우기").assertDoesNotExist()
    }

    @Test
    fun aMagazineThatCannotBeReadEndsItsLoading() {
        val viewModel = viewModel("")
        compose.setContent { GameMagazineScreen(affiliation, viewModel) {} }
        compose.waitForIdle()
        // A magazine that has no "dragon" entry must not leave the indeterminate progress bar on
        // screen.
        compose.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertDoesNotExist()
    }

    @Test
    fun leavingTheMagazineReleasesItsVideoPlayer() {
        // One VIDEO medium in the store data, so the screen creates one WebView player.
        val viewModel = viewModel(magazine(""), """{"type": "VIDEO", "url": "v1"}""")
        var shown by mutableStateOf(true)
        compose.setContent { if (shown) GameMagazineScreen(affiliation, viewModel) {} }
        compose.waitForIdle()
        // single() fails unless exactly one WebView is in the window.
        val player = StartAppTest.webViews(compose.activity.window.decorView).single()
        // Dropping the screen from composition must lead to destroy being called on that WebView.
        shown = false
        compose.waitForIdle()
        assertTrue(shadowOf(player).wasDestroyCalled())
    }

    @Test
    fun withoutALinkTheStorePage() {
        val intent = install("")
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The store page carries the package name in its id query parameter.
        assertEquals("com.example.dragon", intent.data!!.getQueryParameter("id"))
    }

    @Test
    fun withoutALinkTheInstalledGame() {
        val activity = ComponentName("com.example.dragon", "com.example.dragon.Main")
        // Registers a launcher activity for the package so the package manager can resolve a
        // launch intent for it.
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(activity)
            addIntentFilterForActivity(activity, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        // With the game installed and no link, install starts that exact activity by component.
        assertEquals(activity, install("").component)
    }
}
