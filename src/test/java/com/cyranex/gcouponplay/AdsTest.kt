/*
 * Robolectric tests of MainActivity's start-up branch and of the account rewarded-ad helpers, all
 * run through AppDriver. laterRun writes app properties to a temp file named by a system property
 * and marks the run as not the first. The tests answer pending ad-load callbacks with hand-made
 * ads whose show calls fire the recorded callbacks. They then check whether the splash is kept and
 * whether a permission was requested. tearDown closes the driver and clears the property so no
 * state leaks between tests.
 */
package com.cyranex.gcouponplay

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.inject.AppOpenLoadCallback
import com.cyranex.gcouponplay.ad.clearAccountRewardedAd
import com.cyranex.gcouponplay.ad.loadAccountRewardedAd
import com.cyranex.gcouponplay.ad.showAccountRewardedVideo
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J18: the start's open-ad branch (issues 5 and 17) and the rewarded ads. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * JUnit 4 builds a new test instance per test, so each test gets its own driver.
     */
    private val driver = AppDriver()

    /** Ads as the served SDK would hand them over: they record the callback and run it when shown. */
    private class TestOpenAd : AppOpenAd() {
        var callback: FullScreenContentCallback? = null
        var shows = 0
        // The callback is kept so a test can fire the dismissal itself later.
        override fun setFullScreenContentCallback(callback: FullScreenContentCallback?) { this.callback = callback }
        // Reports the ad as shown but never dismisses it, so the splash stays until the test
        // dismisses it.
        override fun show(activity: Activity) { shows++; callback?.onAdShowedFullScreenContent() }
    }

    private class TestRewardedAd : RewardedAd() {
        var callback: FullScreenContentCallback? = null
        var shows = 0
        override fun setFullScreenContentCallback(callback: FullScreenContentCallback?) { this.callback = callback }
        /**
         * Runs a full cycle in one call: shown, then reward, then dismissed. One call therefore
         * gives one reward and one hide.
         */
        override fun show(activity: Activity, onUserEarnedRewardListener: OnUserEarnedRewardListener) {
            shows++
            callback?.onAdShowedFullScreenContent()
            onUserEarnedRewardListener.onUserEarnedReward(object : RewardItem {})
            callback?.onAdDismissedFullScreenContent()
        }
    }

    @After
    fun tearDown() {
        driver.close()
        System.clearProperty("gcoupon.data")
    }

    /** A later run: the last run stored these app properties from the data file and was not the first. */
    private fun laterRun(showStartOpenAd: Boolean, awaitDisplayAdTime: Long = 4000): MainActivity {
        val file = File.createTempFile("props", ".json").apply { deleteOnExit() }
        file.writeText("""{"appProperties": {"showStartOpenAd": $showStartOpenAd, "awaitDisplayAdTime": $awaitDisplayAdTime}}""")
        System.setProperty("gcoupon.data", file.path)
        driver.idleFor(0)
        // commit writes synchronously, so the flag is stored before the activity is created.
        driver.app.getSharedPreferences("app", Context.MODE_PRIVATE).edit().putBoolean("isFirstRun", false).commit()
        return driver.create(driver.launcher(), setup = false).get() as MainActivity
    }

    /**
     * True once the activity has requested any permission; the tests use this as the notification
     * ask.
     */
    private fun asked(activity: Activity) = shadowOf(activity).lastRequestedPermission != null

    @Test
    fun startOpenAdKeepsTheSplashUntilTheAdIsGoneThenAsksForNotifications() {
        val activity = laterRun(showStartOpenAd = true)
        val load = driver.pendingLoad(AppOpenLoadCallback::class.java)
        assertNotNull("the open ad is loaded", load)
        val ad = TestOpenAd()
        // Answering the load makes the app show the ad at once, hence exactly one show.
        load!!.onAdLoaded(ad)
        assertEquals(1, ad.shows)
        // Past awaitDisplayAdTime the shown ad still holds the splash.
        driver.idleFor(5000)
        assertTrue(driver.splashKept(activity))
        assertFalse(asked(activity))
        // Dismissing the ad releases the splash, and the notification request follows.
        ad.callback!!.onAdDismissedFullScreenContent()
        assertFalse(driver.splashKept(activity))
        assertTrue(asked(activity))
    }

    @Test
    fun startOpenAdIsNotWaitedForPastAwaitDisplayAdTime() {
        val activity = laterRun(showStartOpenAd = true, awaitDisplayAdTime = 3000)
        assertNotNull(driver.pendingLoad(AppOpenLoadCallback::class.java))
        // With a 3000 ms wait, the splash is still kept at 2900 ms even though the ad never loads.
        driver.idleFor(2900)
        assertTrue(driver.splashKept(activity))
        // By 3100 ms the wait has expired, so the splash goes and the permission is asked.
        driver.idleFor(200)
        assertFalse(driver.splashKept(activity))
        assertTrue(asked(activity))
    }

    @Test
    fun withoutStartOpenAdTheSplashGoesAtOnce() {
        val activity = laterRun(showStartOpenAd = false)
        // No open-ad load is requested when showStartOpenAd is false.
        assertNull(driver.pendingLoad(AppOpenLoadCallback::class.java))
        assertFalse(driver.splashKept(activity))
        assertTrue(asked(activity))
    }

    /**
     * A bare Activity, so MainActivity's start-up code is not involved.
     */
    private fun activity(): Activity = driver.create(Intent(driver.app, Activity::class.java)).get().also { driver.idleFor(0) }

    @Test
    fun accountRewardedAdGrantsOnceLoadsTheNextAndWithoutAnAdTheRewardComesAfterTheWait() {
        // Clears any account ad cached by an earlier test.
        clearAccountRewardedAd()
        val activity = activity()
        loadAccountRewardedAd(activity)
        val ad = TestRewardedAd()
        driver.pendingLoad(RewardedAdLoadCallback::class.java)!!.onAdLoaded(ad)
        var rewards = 0
        var hidden = 0
        showAccountRewardedVideo(activity, { hidden++ }) { rewards++ }
        assertEquals(1 to 1, rewards to hidden)
        // Showing the ad requests the next one.
        assertNotNull("the next ad is loaded", driver.pendingLoad(RewardedAdLoadCallback::class.java))
        showAccountRewardedVideo(activity, { hidden++ }) { rewards++ }
        // The second load is never answered, so nothing changes before the wait ends.
        driver.idleFor(4900)
        assertEquals(1 to 1, rewards to hidden)
        driver.idleFor(200)
        // By 5100 ms the wait has expired and grants the reward and the hide without an ad.
        assertEquals(2 to 2, rewards to hidden)
        // The first ad is not shown a second time.
        assertEquals(1, ad.shows)
    }
}
