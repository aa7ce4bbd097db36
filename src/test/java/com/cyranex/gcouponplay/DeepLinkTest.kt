/*
 * Checks that view links land on the right NavHost route with the right arguments, both on a cold
 * start and in a running app. Each test goes through AppDriver. launch follows a SchemeActivity
 * that finishes at once to the MainActivity it started. route reads the current destination's
 * pattern, and args reads the string arguments of the current back stack entry. In the warm tests
 * the link's started intent is handed to the running MainActivity through newIntent. tearDown
 * closes the activities and rethrows any crash on the main thread.
 */
package com.cyranex.gcouponplay

import android.content.Intent
import android.net.Uri
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J17: the Kakao link through SchemeActivity, cold and warm, and the links notifications carry (sample data). */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    /**
     * The driver is built with the test instance, so its init installs the providers and pauses
     * frames before any launch.
     */
    private val driver = AppDriver()
    private val kakao = "kakao00000000000000000000000000000000://kakaolink?linkType=KAKAOLINK"
    /**
     * Adds gameId and gameNm to the kakao link; they become the coupon route's two arguments.
     */
    private val game = "$kakao&gameId=cookierunKingdom&gameNm=Cookie"

    @After
    fun tearDown() = driver.close()

    /**
     * setPackage limits the intent to this app's own activities.
     */
    private fun view(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(driver.app.packageName)

    /**
     * Each name calls nav again, which pumps until the DeepLinkConsumer is registered; an argument
     * that is missing gives null in the list.
     */
    private fun args(activity: MainActivity, vararg names: String) =
        names.map { driver.nav(activity).currentBackStackEntry?.arguments?.getString(it) }

    @Test
    fun kakaoLinkColdOpensTheCouponScreenOfItsGame() {
        val activity = driver.launch(view(game)) as MainActivity
        assertEquals("coupon/{gameId}/{gameNm}", driver.route(activity))
        assertEquals(listOf("cookierunKingdom", "Cookie"), args(activity, "gameId", "gameNm"))
        // The codes load after the route is set, so pump waits up to 10 s for one to show.
        assertTrue("its codes", driver.pump { driver.shows(activity, "COOKIE2099") })
    }

    @Test
    fun kakaoLinkWarmNavigatesTheRunningApp() {
        val main = driver.create(driver.launcher())
        assertEquals("home", driver.route(main.get()))
        val scheme = driver.create(view(game)).get()
        assertTrue(scheme is SchemeActivity && scheme.isFinishing)
        // The running main activity receives the trampoline's intent and navigates in place.
        main.newIntent(shadowOf(scheme).nextStartedActivity)
        assertEquals("coupon/{gameId}/{gameNm}", driver.route(main.get()))
        assertEquals(listOf("cookierunKingdom", "Cookie"), args(main.get() as MainActivity, "gameId", "gameNm"))
    }

    @Test
    fun kakaoLinkWithoutAGameOpensHome() {
        val activity = driver.launch(view(kakao)) as MainActivity
        assertEquals("home", driver.route(activity))
        // The same link while the app runs leaves it where it is.
        val scheme = driver.create(view("$kakao&gameId=cookierunKingdom")).get()
        // This link carries a gameId but no gameNm, and the route stays home.
        driver.controllerOf(activity).newIntent(shadowOf(scheme).nextStartedActivity)
        assertEquals("home", driver.route(activity))
    }

    @Test
    fun notificationLinksOpenTheirScreens() {
        val links = mapOf(
            "coupon/cookierunKingdom/Cookie" to "coupon/{gameId}/{gameNm}",
            "affiliation/dragonTale" to "affiliation/{gameId}",
            "pre_registration/tinyFarm/pre_registration/99999" to "pre_registration/{gameId}/{eventGameType}/{promotionId}",
            "eventLog" to "eventLog",
        )
        // Each link starts cold: close ends the previous activities, and the last launch is ended
        // by tearDown.
        for ((path, route) in links) {
            val activity = driver.launch(view("https://www.app.example/$path")) as MainActivity
            // The path is the failure message, naming the link that went wrong.
            assertEquals(path, route, driver.route(activity))
            driver.pump(300)
            driver.close()
        }
        // The screens read their arguments from the link.
        val activity = driver.launch(view("https://www.app.example/pre_registration/tinyFarm/launching/99999")) as MainActivity
        // Passing "launching" where the map above used pre_registration shows that the segment is
        // read from the link.
        assertEquals(listOf("tinyFarm", "launching", "99999"), args(activity, "gameId", "eventGameType", "promotionId"))
    }
}
