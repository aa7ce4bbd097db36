/*
 * Drives SettingScreen with a real ProfileViewModel over an in-memory Room database and the
 * FirebaseAuth instance. One flow is checked in order: the sign-in prompt, a reminder switch
 * written through to Room, the update row's callback, and the account shown once a user is set.
 * JUnit creates a new instance for each test, so the database, repository and counter start fresh.
 * tearDown signs out and closes the database so the next test begins empty and signed out.
 */
package com.cyranex.gcouponplay.screen

import android.app.Application
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.converter.Converters
import com.cyranex.gcouponplay.domain.NotificationSettingDto
import com.cyranex.gcouponplay.room.AppDatabase
import com.cyranex.gcouponplay.viewmodel.ProfileViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.gson.Gson
import coroutine.AppModule
import data.UserDao
import data.UserRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import usecase.PreRegistrationUseCase

/** J14: the Setting tab's switches, sign-in state and update row. */
@RunWith(RobolectricTestRunner::class)
class SettingScreenTest {
    @get:Rule
    val compose = createComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * In memory, so every row is dropped on close and no test sees another's data.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).addTypeConverter(Converters(Gson())).build()
    private val auth = FirebaseAuth.getInstance()
    private val users = UserRepository(app, db, auth, AppModule.IO_SCOPE, AppModule.IO_DISPATCHER)
    /**
     * Counts onCheckUpdate calls; the screen gets this lambda instead of doing a real update
     * check.
     */
    private var updateChecks = 0

    @After
    fun tearDown() {
        // Clearing the user matters because FirebaseAuth.getInstance() is shared across tests,
        // unlike the database.
        auth.currentUser = null
        db.close()
    }

    @Test
    fun switchesSignInStateAndUpdateCheck() {
        val viewModel = ProfileViewModel(app, users, UserDao(db), PreRegistrationUseCase(users), auth)
        compose.setContent { SettingScreen(onCheckUpdate = { updateChecks++ }, viewModel = viewModel) }
        compose.onNodeWithText("Google 계정으로 로그인").assertExists()

        // The second switch, under "쿠폰 만료 알림", turns the expiring-coupon reminder off.
        compose.onNodeWithText("쿠폰 만료 알림").assertExists()
        // Index 1 is the second toggleable node in composition order; adding or reordering
        // switches above it changes which setting this hits. assertIsOn checks that the reminder
        // starts enabled.
        compose.onAllNodes(isToggleable())[1].assertIsOn().performClick()
        val stored = db.notificationSettingDao().observeNotificationSetting()
        // Expected is the first switch left on and expiresCoupon off. first waits for the emission
        // after the write has landed rather than the one already stored, and withTimeout caps that
        // wait at 5 seconds.
        assertEquals(NotificationSettingDto(true, false),
            runBlocking { withTimeout(5_000) { stored.first { it?.expiresCoupon == false } } })

        compose.onNodeWithText("업데이트 확인").performClick()
        // Exactly one call, so the row invokes the callback once per tap.
        assertEquals(1, updateChecks)

        auth.currentUser = FirebaseUser("u1", "player@example.com")
        // Polls for up to 5 seconds because the screen picks up the new user on a later
        // recomposition, not at the moment of assignment.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("player@example.com").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Google 계정으로 로그인").assertDoesNotExist()
    }
}
