/*
 * Checks ProfileViewModel over an in-memory Room database: its notification switches must reach
 * FirebaseMessagingRepository, and its nickname must come from NicknameGenerator's word lists.
 * Every field, the view model included, is created with the test instance before the test body
 * runs. close shuts the database after each test.
 */
package com.cyranex.gcouponplay.viewmodel

import android.app.Application
import android.provider.Settings
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.converter.Converters
import com.cyranex.gcouponplay.domain.NicknameGenerator
import com.cyranex.gcouponplay.domain.NotificationSettingDto
import com.cyranex.gcouponplay.repository.FirebaseMessagingRepository
import com.cyranex.gcouponplay.room.AppDatabase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import coroutine.AppModule
import data.UserDao
import data.UserRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import usecase.PreRegistrationUseCase

/** The Setting tab's view model over the app's Room database. */
@RunWith(RobolectricTestRunner::class)
class ProfileViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).addTypeConverter(Converters(Gson())).build()
    private val auth = FirebaseAuth.getInstance()
    private val users = UserRepository(app, db, auth, AppModule.IO_SCOPE, AppModule.IO_DISPATCHER)
    /**
     * Built at field initialisation, so it already exists before the test sets ANDROID_ID.
     */
    private val viewModel = ProfileViewModel(app, users, UserDao(db), PreRegistrationUseCase(users), auth)

    @After
    fun close() = db.close()

    @Test
    fun switchesAreReadByThePushServiceAndWorker() = runBlocking {
        // The push service and the expiry worker read the setting through this repository.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val push = FirebaseMessagingRepository(app, db, FirebaseStorage.getInstance(), FirebaseDatabase.getInstance(),
            FirebaseFirestore.getInstance(), FirebaseAnalytics.getInstance(app))
        // updateNotificationSetting writes asynchronously, so stored re-reads the repository until
        // check passes and gives up after 5 seconds.
        suspend fun stored(check: (NotificationSettingDto) -> Boolean) = withTimeout(5_000) {
            var setting = push.getNotificationSetting()
            while (!check(setting)) setting = push.getNotificationSetting()
            setting
        }
        // Before any write both switches read as on.
        assertEquals(NotificationSettingDto(true, true), push.getNotificationSetting())
        // Copying the current value changes one field and keeps the other as stored.
        viewModel.updateNotificationSetting(viewModel.notificationSetting.value.copy(newCoupon = false))
        // Named arguments here equal positional (false, true): newCoupon off, expiresCoupon still
        // on.
        assertEquals(NotificationSettingDto(newCoupon = false, expiresCoupon = true), stored { !it.newCoupon })
        viewModel.updateNotificationSetting(viewModel.notificationSetting.value.copy(expiresCoupon = false))
        assertEquals(NotificationSettingDto(false, false), stored { !it.expiresCoupon })
    }

    @Test
    fun nicknameIsAnAdjectiveThenANoun() {
        // Reads the private static lists "adjectives" and "nouns" by reflection, with get(null)
        // for a static field; renaming either field breaks this test.
        fun list(name: String) = NicknameGenerator::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null) as List<*>
        val nickname = viewModel.nickname.value
        // The nickname must equal some adjective, one space and a noun; it is also the failure
        // message.
        assertTrue(nickname, list("adjectives").any { adjective -> list("nouns").any { nickname == "$adjective $it" } })
    }
}
