/*
 * Starts MainActivity from the launcher or from a view link, then checks routes, visible texts and
 * the intents it starts. Data is set up before launch. room writes straight into the app's
 * database file. One test points the gcoupon.data property at an edited copy of the data file, and
 * tearDown clears that property. tap waits for each text to show before clicking it, so the taps
 * keep up with the app's asynchronous loading. The last text only confirms which screen was
 * reached. Fakes such as the update manager are swapped in after launch, before the tap that uses
 * them.
 */
package com.cyranex.gcouponplay

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.room.Room
import app.converter.Converters
import com.cyranex.gcouponplay.domain.NotificationTag
import com.cyranex.gcouponplay.entity.CustomGame
import com.cyranex.gcouponplay.entity.EventLog
import com.cyranex.gcouponplay.room.AppDatabase
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J1/J2: the launcher start reaches Home with the bottom bar; the first run's splash and permission.
 * Taps on Home (J3), the pre-registration (J8) and statistics (J11) tabs and the event log (J12) open
 * their screens through the app's own NavHost, the coupon screen's share (J6) starts KakaoTalk (sample data).
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        // Clears the property so that later tests in the reused sandbox read the default data.
        System.clearProperty("gcoupon.data")
    }

    /** Writes to the app's Room database before the app opens it. */
    private fun room(write: suspend AppDatabase.() -> Unit) = Room.databaseBuilder(driver.app, AppDatabase::class.java, "gcoupon_play.db")
        .addTypeConverter(Converters(Gson())).build().run { runBlocking { write() }; close() }

    /** Taps [texts] in turn, each once it shows, then waits for [shown] on the screen that opens. */
    private fun tap(activity: Activity, vararg texts: String, shown: String) {
        // shown is appended, so it is waited for but never clicked. For example, tap(a, "통계", "X",
        // shown = "Y") clicks 통계, then X, then waits for Y.
        for (text in listOf(*texts, shown)) {
            // On failure the message lists every text on screen.
            assertTrue("$text: ${StartAppTest.texts(activity.window.decorView)}", driver.pump { driver.shows(activity, text) })
            if (text != shown) driver.click(activity, text)
        }
    }

    @Test
    fun launcherReachesHomeAndEachTabChangesTheRoute() {
        val activity = driver.launch(driver.launcher())
        assertTrue(activity is MainActivity)
        assertEquals("home", driver.route(activity))
        for (tab in listOf("홈", "사전예약", "통계", "설정")) assertTrue(tab, driver.pump { driver.shows(activity, tab) })
        // 홈 comes last and leads back to the start, so each pair checks a real change of route.
        for ((tab, route) in listOf("사전예약" to "pre_registration", "통계" to "statistics", "설정" to "setting", "홈" to "home")) {
            driver.click(activity, tab)
            // Gives navigation 300 ms before the route is read.
            driver.pump(300)
            assertEquals(tab, route, driver.route(activity))
        }
    }

    @Test
    fun firstRunDismissesTheSplashAndAsksForNotifications() {
        // setup = false runs only onCreate, so the splash and the permission request are checked
        // before start and resume.
        val activity = driver.create(driver.launcher(), setup = false).get()
        // dispatchOnPreDraw is false when no pre-draw listener cancels the draw, so the first
        // frame is not held.
        assertFalse(driver.splashKept(activity))
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList())
    }

    @Test
    fun settingsUpdateRowRunsTheUserRequestedCheckOnPlaysUpdateManager() {
        val activity = driver.launch(driver.launcher()) as MainActivity
        // The fake reports version code 2 as available, with an immediate update allowed.
        val updates = FakeAppUpdateManager(activity).apply { setUpdateAvailable(2, AppUpdateType.IMMEDIATE) }
        // Replaced after launch, so only checks started by the tap reach the fake.
        activity.appUpdateManager = updates
        tap(activity, "설정", shown = "업데이트 확인")
        driver.click(activity, "업데이트 확인")
        // True once the app starts an immediate update flow on the fake.
        assertTrue(driver.pump { updates.isImmediateFlowVisible })
    }

    @Test
    @Config(qualifiers = "w411dp-h1600dp")
    fun aFavouriteGameOnHomeOpensItsCoupons() {
        // Inserted before launch so that Home lists the game as a favourite; the tall screen gives
        // the list room to lay it out.
        room { customGameDao().insertGames(listOf(CustomGame("starVoyage"))) }
        tap(driver.launch(driver.launcher()), "Star Voyage", shown = "STAR-2099")
    }

    @Test
    fun aLaunchedGameOnThePreRegistrationTabOpensItsDetail() {
        val activity = driver.launch(driver.launcher())
        tap(activity, "사전예약", shown = "출시 게임")
        // Home shows launching games too: the tab's list, once Home is gone.
        assertTrue(driver.pump { driver.route(activity) == "pre_registration" && !driver.shows(activity, "내 게임") })
        // The detail's store info comes from play_store/moonRider.
        tap(activity, "출시 게임", "달 라이더", shown = "달 표면 레이싱")
        // These are the detail's arguments, read from the back stack entry the taps pushed.
        val args = driver.nav(activity).currentBackStackEntry!!.arguments!!
        assertEquals(listOf("moonRider", "launching", "promo-moon"), listOf("gameId", "eventGameType", "promotionId").map { args.getString(it) })
    }

    @Test
    fun goingBackFromADetailReleasesItsVideoPlayer() {
        val activity = driver.launch(driver.launcher())
        tap(activity, "사전예약", "하늘 대장간", shown = "하늘 위 대장간에서\n전설의 무기를 만드는 RPG")
        // single fails unless the detail holds exactly one WebView.
        val player = StartAppTest.webViews(activity.window.decorView).single()
        activity as ComponentActivity
        activity.onBackPressedDispatcher.onBackPressed()
        // Back pops the detail, and the shadow records whether destroy ran on its WebView.
        assertTrue(driver.pump { shadowOf(player).wasDestroyCalled() })
    }

    @Test
    @Config(qualifiers = "w411dp-h1600dp")
    fun aStatisticsRowOpensItsCouponsAndABannerWithoutLandingTheDetail() {
        val data = JsonParser.parseString(File("stubs/data/sample.json").readText()).asJsonObject
        // Blanks the landing of the first popular-ranking banner; the tap at 351 must still reach
        // the game's detail.
        data["banner"].asJsonObject["ranking_popular"].asJsonArray[0].asJsonObject.addProperty("landing", "")
        // The edited copy goes to a temp file that is deleted on exit, set before launch.
        System.setProperty("gcoupon.data", File.createTempFile("data", ".json").apply { deleteOnExit(); writeText(data.toString()) }.path)
        val activity = driver.launch(driver.launcher()) as ComponentActivity
        // The rows' names come from the games Home stores at the start.
        assertTrue(driver.pump { driver.shows(activity, "내 게임") })
        tap(activity, "통계", "Cookie Run: Kingdom", shown = "COOKIE2099")
        activity.onBackPressedDispatcher.onBackPressed()
        // The banner is the one clickable without text or role.
        assertTrue(driver.pump { !driver.shows(activity, "COOKIE2099") })
        driver.click(activity) { SemanticsProperties.Text !in it && SemanticsProperties.Role !in it }
        tap(activity, shown = "하늘 위 대장간에서\n전설의 무기를 만드는 RPG")
    }

    @Test
    fun eventLogLinksOpenTheBrowserOrTheirScreen() {
        room {
            // One entry links to a web address, the other to an in-app coupon route; the browser
            // case is checked at 362.
            eventLogDao().insertEvent(EventLog(NotificationTag.COUPON_NEW, "starVoyage", "event web", "https://www.deals.example/sale"))
            eventLogDao().insertEvent(EventLog(NotificationTag.COUPON_NEW, "starVoyage", "event coupon", "coupon/starVoyage/Star Voyage"))
        }
        val activity = driver.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example/eventLog")).setPackage(driver.app.packageName))
        // Waiting for "event coupon" after the click confirms the list is still shown, since the
        // web link leaves the app.
        tap(activity, "event web", shown = "event coupon")
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://www.deals.example/sale", intent.action to intent.dataString)
        tap(activity, "event coupon", shown = "STAR-2099")
    }

    @Test
    fun theShareIconHandsTheGamesFeedToKakaoTalk() {
        // Puts the messaging package on the device so the share has an app to start.
        StartAppTest.installApp(driver.app, "com.kakao.talk")
        val activity = driver.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example/coupon/starVoyage/Star Voyage")).setPackage(driver.app.packageName))
        tap(activity, shown = "STAR-2099")
        // The share icon is the top bar's button without text or description.
        driver.click(activity) { SemanticsProperties.Text !in it && SemanticsProperties.ContentDescription !in it && it.getOrNull(SemanticsProperties.Role) == Role.Button }
        // The share intent starts asynchronously, so pump waits for it.
        assertTrue(driver.pump { shadowOf(activity).peekNextStartedActivity() != null })
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("com.kakao.talk", intent.`package`)
        // The data is URL-encoded; it is decoded before searching for the JSON fragment, and the
        // raw string is the failure message.
        assertTrue(intent.dataString, Uri.decode(intent.dataString).contains("\"gameId\":\"starVoyage\""))
    }
}
