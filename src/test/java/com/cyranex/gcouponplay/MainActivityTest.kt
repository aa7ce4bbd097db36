package com.cyranex.gcouponplay

import android.Manifest
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J1/J2: the launcher start reaches Home with the bottom bar; the first run's splash and permission. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.close()

    @Test
    fun launcherReachesHomeAndEachTabChangesTheRoute() {
        val activity = driver.launch(driver.launcher())
        assertTrue(activity is MainActivity)
        assertEquals("home", driver.route(activity))
        driver.pump(300)
        for (tab in listOf("홈", "사전예약", "통계", "설정")) assertTrue(tab, driver.shows(activity, tab))
        for ((tab, route) in listOf("사전예약" to "pre_registration", "통계" to "statistics", "설정" to "setting", "홈" to "home")) {
            driver.click(activity, tab)
            driver.pump(300)
            assertEquals(tab, route, driver.route(activity))
        }
    }

    @Test
    fun firstRunDismissesTheSplashAndAsksForNotifications() {
        val activity = driver.create(driver.launcher(), setup = false).get()
        assertFalse(driver.splashKept(activity))
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList())
    }

    @Test
    fun settingsUpdateRowRunsTheUserRequestedCheckOnPlaysUpdateManager() {
        val activity = driver.launch(driver.launcher()) as MainActivity
        val updates = FakeAppUpdateManager(activity).apply { setUpdateAvailable(2, AppUpdateType.IMMEDIATE) }
        activity.appUpdateManager = updates
        driver.pump(300)
        driver.click(activity, "설정")
        driver.pump(300)
        driver.click(activity, "업데이트 확인")
        driver.pump(300)
        assertTrue(updates.isImmediateFlowVisible)
    }
}
