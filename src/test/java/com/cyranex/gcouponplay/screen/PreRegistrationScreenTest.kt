/*
 * Renders PreRegistrationScreen under Robolectric and checks which game titles each tab lists. The
 * view model is built on the default Firebase instances. Each test calls show with the event-game
 * type the screen opens on. useSample has already pointed the gcoupon.data property at the sample
 * JSON and set the device's ANDROID_ID. tearDown clears the property so later test classes do not
 * inherit it.
 */
package com.cyranex.gcouponplay.screen

import android.app.Application
import android.provider.Settings
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.cyranex.gcouponplay.repository.PreRegistrationRepository
import com.cyranex.gcouponplay.viewmodel.PreRegistrationViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.storage.FirebaseStorage
import java.io.File
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J8: the pre-registration tab lists event_game/pre_registration and event_game/launching (a tap opens the detail: MainActivityTest). */
@RunWith(RobolectricTestRunner::class)
class PreRegistrationScreenTest {
    /**
     * createComposeRule hosts content without an activity of its own, and setContent may be called
     * only once per test, so show builds the whole screen in a single call.
     */
    @get:Rule
    val compose = createComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun useSample() {
        // The relative path is resolved against the working directory of the test run, so the
        // tests expect to be run from the module root.
        System.setProperty("gcoupon.data", File("stubs/data/sample.json").absolutePath)
        // Set before show builds the view model, so the screen never sees a device without an id.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
    }

    @After
    fun tearDown() {
        System.clearProperty("gcoupon.data")
    }

    /**
     * eventGameType picks the tab that is selected first, "pre_registration" or "launching" in
     * these tests; a fresh view model per call keeps each test's state apart.
     */
    private fun show(eventGameType: String) {
        val viewModel = PreRegistrationViewModel(
            app, PreRegistrationRepository(FirebaseDatabase.getInstance(), FirebaseStorage.getInstance()), FirebaseAnalytics.getInstance(app)
        )
        compose.setContent { PreRegistrationScreen(eventGameType, navController = rememberNavController(), viewModel = viewModel) }
    }

    @Test
    fun listsTheDisplayedGamesOnly() {
        show("pre_registration")
        // Displayed games only: the hidden one stays out.
        compose.onNodeWithText("하늘 대장간").assertExists()
        compose.onNodeWithText("작은 농장").assertExists()
        // The hidden entry of the sample data must be filtered out, not merely scrolled away.
        compose.onNodeWithText("숨김 게임").assertDoesNotExist()
        // This title belongs to the launching list (the next test finds it there), so its absence
        // shows the tabs do not mix their lists.
        compose.onNodeWithText("달 라이더").assertDoesNotExist()
    }

    @Test
    fun arrivingForLaunchingPreselectsItsTab() {
        // Opening on "launching" must select that tab before any tap, so only launching titles are
        // present.
        show("launching")
        compose.onNodeWithText("달 라이더").assertExists()
        compose.onNodeWithText("하늘 대장간").assertDoesNotExist()
        // The user's choice stays once made.
        compose.onNodeWithText("사전예약 게임").performClick()
        compose.onNodeWithText("하늘 대장간").assertExists()
    }
}
