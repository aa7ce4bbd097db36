/*
 * Checks the event-log screen against an in-memory Room database under Robolectric and the Compose
 * test rule. Each test seeds rows through the DAO with events, then opens the screen with open on
 * a fresh view model over that database. It then asserts on where rows sit on screen, or on what
 * the DAOs report afterwards. Each test instance builds its own database and closes it in close,
 * so no rows carry over from one test to the next.
 */
package com.cyranex.gcouponplay.screen

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.converter.Converters
import com.cyranex.gcouponplay.domain.LatestNotificationDto
import com.cyranex.gcouponplay.domain.NotificationTag
import com.cyranex.gcouponplay.entity.EventLog
import com.cyranex.gcouponplay.entity.LatestNotification
import com.cyranex.gcouponplay.repository.EventLogRepository
import com.cyranex.gcouponplay.room.AppDatabase
import com.cyranex.gcouponplay.viewmodel.EventLogViewModel
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J12: the event log over the app's Room database (its links through the app: MainActivityTest). */
@RunWith(RobolectricTestRunner::class)
class EventLogScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()
    /**
     * The database lives only in memory, so each test instance starts with no rows; the Gson
     * converter instance is handed to Room at build time.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
        .addTypeConverter(Converters(Gson())).build()

    @After
    fun close() = db.close()

    /** Writes events oldest first, a few ms apart so their registDate order is strict. */
    private fun events(vararg contentAndLink: Pair<String, String>) = runBlocking {
        contentAndLink.forEach { (content, link) ->
            db.eventLogDao().insertEvent(EventLog(NotificationTag.COUPON_NEW, "g1", content, link))
            // This runs inside runBlocking, so it blocks the test thread: thirteen events add at
            // least 39 ms.
            Thread.sleep(3)
        }
    }

    private fun open() {
        val model = EventLogViewModel(EventLogRepository(db))
        rule.setContent { EventLogScreen(onBack = {}, onNotification = {}, model = model) }
        // Rows arrive from Room asynchronously, so this waits up to 5000 ms for any node
        // containing "event". Every seeded content in these tests has that substring, so one match
        // means the first page is on screen.
        rule.waitUntil(5000) { rule.onAllNodes(hasText("event", substring = true)).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Gives the node's top edge in root coordinates; a smaller value means the row is drawn
     * higher. It fails if no node or several nodes have exactly this text.
     */
    private fun top(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    @Test
    fun newestFirstAcrossPages() {
        // "event 0" to "event 12" are inserted in that order, so "event 12" is the newest.
        // Thirteen rows fill the page of 10 and leave three for a later page.
        events(*Array(13) { "event $it" to "" })
        open()
        assertTrue(top("event 12") < top("event 11"))
        // Rows past the first page of 10 come in as the list scrolls.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("event 0"))
        // "event 0" and "event 1" are the two oldest and come from the second page, so this shows
        // the order holds across the page boundary.
        assertTrue(top("event 1") < top("event 0"))
    }

    @Test
    fun openingConfirmsEveryEvent() {
        events("event a" to "", "event b" to "")
        // Raises the eventLog flag on the latest-notification row so that its clearing can be seen
        // later.
        runBlocking { db.latestNotificationDao().insertLatestNotification(LatestNotification(LatestNotificationDto(eventLog = true))) }
        // Events must exist before the screen opens, or the later wait could pass without the
        // screen doing anything.
        assertTrue(runBlocking { db.eventLogDao().observeHasEvents().first() })
        open()
        // Opening the screen must make observeHasEvents turn false within 5000 ms.
        rule.waitUntil(5000) { !runBlocking { db.eventLogDao().observeHasEvents().first() } }
        // The !! fails the test if the latest-notification row is gone; its flag, raised at
        // seeding, must now be false.
        assertFalse(runBlocking { db.latestNotificationDao().observeLatestNotification().first()!!.eventLog })
    }
}
