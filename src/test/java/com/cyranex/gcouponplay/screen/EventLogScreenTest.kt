package com.cyranex.gcouponplay.screen

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J12: the event log over the app's Room database. */
@RunWith(RobolectricTestRunner::class)
class EventLogScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
        .addTypeConverter(Converters(Gson())).build()
    private lateinit var nav: NavHostController

    @After
    fun close() = db.close()

    /** Writes events oldest first, a few ms apart so their registDate order is strict. */
    private fun events(vararg contentAndLink: Pair<String, String>) = runBlocking {
        contentAndLink.forEach { (content, link) ->
            db.eventLogDao().insertEvent(EventLog(NotificationTag.COUPON_NEW, "g1", content, link))
            Thread.sleep(3)
        }
    }

    private fun open() {
        val model = EventLogViewModel(EventLogRepository(db))
        rule.setContent {
            nav = rememberNavController()
            NavHost(nav, "eventLog") {
                composable("eventLog") { EventLogScreen(onBack = {}, onNotification = { nav.navigate(it) }, model = model) }
                composable("coupon/{gameId}/{gameName}") {}
            }
        }
        rule.waitUntil(5000) { rule.onAllNodes(hasText("event", substring = true)).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun top(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    @Test
    fun newestFirstAcrossPages() {
        events(*Array(13) { "event $it" to "" })
        open()
        assertTrue(top("event 12") < top("event 11"))
        // Rows past the first page of 10 come in as the list scrolls.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("event 0"))
        assertTrue(top("event 1") < top("event 0"))
    }

    @Test
    fun routeLinksNavigateAndWebLinksOpenTheBrowser() {
        events("event web" to "https://www.deals.example/sale", "event coupon" to "coupon/g1/Game One")
        open()
        rule.onNodeWithText("event web").performClick()
        val intent = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://www.deals.example/sale", intent.dataString)
        rule.onNodeWithText("event coupon").performClick()
        rule.waitForIdle()
        assertEquals("coupon/{gameId}/{gameName}", nav.currentDestination?.route)
        assertEquals("Game One", nav.currentBackStackEntry?.arguments?.getString("gameName"))
    }

    @Test
    fun openingConfirmsEveryEvent() {
        events("event a" to "", "event b" to "")
        runBlocking { db.latestNotificationDao().insertLatestNotification(LatestNotification(LatestNotificationDto(eventLog = true))) }
        assertTrue(runBlocking { db.eventLogDao().observeHasEvents().first() })
        open()
        rule.waitUntil(5000) { !runBlocking { db.eventLogDao().observeHasEvents().first() } }
        assertFalse(runBlocking { db.latestNotificationDao().observeLatestNotification().first()!!.eventLog })
    }
}
