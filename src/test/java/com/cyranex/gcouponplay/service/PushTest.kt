/*
 * Feeds data messages to the app's FirebaseMessagingService under Robolectric and checks what each
 * leaves behind. It looks at the rows StartMessages.events reads, the targets of posted
 * notifications and the latest-notification flag, then runs two workers. setUp points gcoupon.data
 * at push.json, sets ANDROID_ID to "device-1" and gets the database from StartMessages.prepare
 * with "farm" as a favourite. Tests that change the device id or settings do so after that.
 * tearDown clears the property.
 */
package com.cyranex.gcouponplay.service

import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import com.cyranex.gcouponplay.App
import com.cyranex.gcouponplay.AppDriver
import com.cyranex.gcouponplay.StartAppTest
import com.cyranex.gcouponplay.StartMessages
import com.cyranex.gcouponplay.domain.NotificationSettingDto
import com.cyranex.gcouponplay.entity.Ad
import com.cyranex.gcouponplay.entity.NotificationSetting
import com.cyranex.gcouponplay.room.AppDatabase
import com.google.firebase.messaging.RemoteMessage
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J15 and J16 on src/test/resources/data/push.json: the app's messaging service and its two workers. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    /**
     * Typed as App so the last test can pass its workManagerConfiguration to the test WorkManager.
     */
    private val app: App = ApplicationProvider.getApplicationContext()
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        System.setProperty("gcoupon.data", File("src/test/resources/data/push.json").absolutePath)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // Home has stored the supported games; "farm" is a favourite.
        db = StartMessages.prepare(app, listOf("farm"))
    }

    @After
    fun tearDown() {
        System.clearProperty("gcoupon.data")
    }

    /**
     * One created service handles all the given messages, in order.
     */
    private fun hand(vararg messages: Map<String, String>) {
        val service = Robolectric.buildService(FirebaseMessagingService::class.java).create().get()
        messages.forEach { StartMessages.hand(service, it) }
    }

    /**
     * Every message carries title "T" and body "B"; e.g. message("coupon", "gameId" to "farm")
     * adds gameId=farm. A later pair with the same key replaces the earlier value.
     */
    private fun message(type: String, vararg more: Pair<String, String>) = mapOf("type" to type, "title" to "T", "body" to "B") + more

    private fun events() = StartMessages.events(app)
    private fun targets() = StartMessages.notifications(app).map { StartMessages.target(it) }

    @Test
    fun eachTypeWritesItsRowsAndNotifiesItsLink() {
        hand(message("coupon", "gameId" to "farm"), message("notice", "eventBody" to "E"),
            message("recommend", "link" to "https://www.deals.example/r"), message("affiliation", "link" to "affiliation/sky"),
            message("launching", "gameId" to "la1", "promotionId" to "p2"), message("pre_registration", "gameId" to "pre1", "promotionId" to "p1"))
        // Each row is five fields joined by " | ", with an empty third field here. NOTICE takes
        // its text from eventBody ("E") rather than body, and the coupon row ends with a path that
        // includes the game's name.
        assertEquals(listOf("COUPON_NEW | farm |  | B | coupon/farm/Tiny Farm", "NOTICE | notice |  | E | ",
            "RECOMMEND | recommend |  | B | https://www.deals.example/r", "AFFILIATION | affiliation |  | B | affiliation/sky",
            "LAUNCHING | la1 |  | B | ", "PRE_REGISTRATION | pre1 |  | B | "), events())
        // Handling messages also raises the eventLog flag on the latest-notification row.
        assertEquals(true, StartMessages.onIo { db.latestNotificationDao().observeLatestNotification().first() }.eventLog)
        val main = "com.cyranex.gcouponplay.MainActivity"
        // Coupons open an app link, while notice, recommend and affiliation open MainActivity.
        // Launching and pre-registration links follow pre_registration/gameId/type/promotionId,
        // e.g. la1, launching, p2.
        assertEquals(listOf("https://www.app.example/coupon/farm/Tiny Farm", main, main, main,
            "https://www.app.example/pre_registration/la1/launching/p2",
            "https://www.app.example/pre_registration/pre1/pre_registration/p1"), targets())
        // Every posted notification uses one channel.
        assertEquals(setOf("gcoupon_play"), StartMessages.notifications(app).map { it.channelId }.toSet())
    }

    @Test
    fun couponNeedsAnInstalledOrFavouriteGameAndNotifiesOnlyWhenTheSettingAllows() {
        // Installing this package makes "sky" qualify although it is not a favourite.
        StartAppTest.installApp(app, "com.example.sky")
        // Neither installed nor favourite; a launching without this device's application.
        hand(message("coupon", "gameId" to "sky"), message("coupon", "gameId" to "gone"), message("launching", "gameId" to "la2", "promotionId" to "p9"))
        assertEquals(listOf("COUPON_NEW | sky |  | B | coupon/sky/Sky Forge"), events())
        assertEquals(listOf("https://www.app.example/coupon/sky/Sky Forge"), targets())

        // Turns off only the new-coupon notification.
        StartMessages.onIo { db.notificationSettingDao().insertNotificationSetting(NotificationSetting(NotificationSettingDto(newCoupon = false))) }
        hand(message("coupon", "gameId" to "farm"))
        // The row is still written; targets staying at 1 shows that only the notification was
        // suppressed.
        assertEquals("COUPON_NEW | farm |  | B | coupon/farm/Tiny Farm", events().last())
        assertEquals(1, targets().size)
    }

    @Test
    fun eachMessageIsShownAndLoggedThoughItsServiceStopsOnReturn() {
        // As FCM does: a new service for each message, stopped as soon as onMessageReceived returns.
        repeat(2) {
            // A fresh service per pass, destroyed right after onMessageReceived returns, so work
            // still running afterwards must outlive the service.
            val controller = Robolectric.buildService(FirebaseMessagingService::class.java).create()
            controller.get().onMessageReceived(RemoteMessage.Builder("gcoupon@fcm.googleapis.com").setData(message("coupon", "gameId" to "farm")).build())
            controller.destroy()
            // The predicate gets the repeat index: size <= 0 on the first pass and <= 1 on the
            // second, true until this pass's row has been written.
            StartMessages.settle { events().size <= it }
        }
        assertEquals(2, events().size)
        assertEquals(2, targets().size)
    }

    @Test
    fun aBannedDeviceGetsNoCoupon() {
        // Overrides the id set in setUp.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-banned")
        hand(message("coupon", "gameId" to "farm"))
        assertEquals(emptyList<String>(), events())
        assertEquals(emptyList<String>(), targets())
    }

    @Test
    fun eventLogWorkerRemindsOnceOfACodeExpiringTomorrow() {
        val code = StartMessages.codeExpiringTomorrow("farm")
        // Running the worker twice yields one row and one notification, so the reminder is not
        // repeated.
        repeat(2) { StartMessages.runWorker(app, EventLogWorker::class.java.name) }
        assertEquals(listOf("COUPON_EXPIRES | farm | $code | Tiny Farm의 만료 예정인 쿠폰이 있습니다. | coupon/farm/Tiny Farm"), events())
        assertEquals(listOf("https://www.app.example/eventLog"), targets())
    }

    @Test
    fun theLaunchSchedulesAdStatisticWhichUploadsYesterdaysAdsOnly() {
        // Noon yesterday is clearly inside the previous day, unlike the ad stamped now.
        val yesterday = LocalDate.now().minusDays(1).atTime(12, 0)
        StartMessages.onIo {
            db.adDao().insertAd(Ad(null, "farm", yesterday, "copy_reward"))
            db.adDao().insertAd(Ad(null, "sky", LocalDateTime.now(), "copy_reward"))
        }
        // Uploads left by earlier runs are counted and then dropped, so only this launch's uploads
        // are compared.
        val before = StartMessages.adStatistic().size
        // The work MainActivity enqueues at launch, run once its period and constraints are met.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        AppDriver().run { launch(launcher()); StartMessages.runWork(app, listOf("adStatistic")); close() }
        val uploaded = StartMessages.adStatistic().drop(before)
        // yesterday.toString() is like "yyyy-MM-ddT12:00", with zero seconds omitted; adding ":00"
        // and replacing T gives "yyyy-MM-dd 12:00:00". Today's "sky" ad must not appear.
        assertEquals(listOf("farm" to "$yesterday:00".replace('T', ' ')), uploaded.map { it["gameId"] to it["humanDate"] })
        // single() also fails unless exactly one ad was uploaded; ssaid is the ANDROID_ID set in
        // setUp.
        assertEquals("device-1", uploaded.single()["ssaid"])
    }
}
