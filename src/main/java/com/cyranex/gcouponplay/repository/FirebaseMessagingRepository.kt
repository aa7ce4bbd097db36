/*
 * Gathers the app's data access behind suspend and Flow calls. Notification settings and event
 * logs go to the local Room database, and pre-registration records are read from Firestore. The
 * expulsion list streams from the Realtime Database, logo URLs come from Cloud Storage, and app
 * icons come from the package manager. The device's Android ID, read once at construction, keys
 * the pre-registration lookup. Failures become defaults: a missing setting becomes a default DTO,
 * an uninstalled package a null icon, and a storage error an empty URL string.
 */
package com.cyranex.gcouponplay.repository

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.Settings

import kotlinx.coroutines.tasks.await

import com.cyranex.gcouponplay.domain.NotificationSettingDto
import com.cyranex.gcouponplay.domain.PromotionDto
import com.cyranex.gcouponplay.entity.EventLog
import com.cyranex.gcouponplay.room.AppDatabase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.firestore.FirebaseFirestore

import com.google.firebase.storage.FirebaseStorage

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first

import com.google.firebase.database.FirebaseDatabase
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

class FirebaseMessagingRepository(
    val context: Context,
    val appDatabase: AppDatabase,
    private val storage: FirebaseStorage,
    private val database: FirebaseDatabase,
    private val firestore: FirebaseFirestore,
    analytics: FirebaseAnalytics,
) {
    init {
        Timber.d("FirebaseMessagingRepository: Injection FirebaseMessagingRepository")
    }

    private val androidId: String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    suspend fun getNotificationSetting(): NotificationSettingDto {
        // Takes only the first emission of the observed flow; a null row yields a
        // default-constructed DTO.
        return appDatabase.notificationSettingDao().observeNotificationSetting().first() ?: NotificationSettingDto()
    }

    /**
     * Example: promotion "p1" and game "g7" give document "p1-g7-<androidId>"; a missing document
     * yields null.
     */
    suspend fun getPromotionPreRegistration(gameId: String, promotionId: String): PromotionDto? {
        Timber.d("getPromotionPreRegistration: gameId:::$gameId promotionId:::$promotionId ssaid:::$androidId")
        // Document id: promotionId-gameId-androidId
        return firestore.collection("pre_registration_application").document(promotionId + "-" + gameId + "-" + androidId)
            .get()
            .await()
            .toObject(PromotionDto::class.java)
    }

    fun getPackageIcon(packageNm: String): Drawable? {
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = context.packageManager.getPackageInfo(packageNm, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            // Package not installed: no icon
        }
        return packageInfo?.applicationInfo?.loadIcon(context.packageManager)
    }

    /**
     * The listener is registered when collection starts. awaitClose keeps the flow open and
     * removes the listener when the collector cancels, so each collector gets its own listener.
     */
    fun getExpulsionUser(): Flow<Any?> = callbackFlow {
        val databaseReference = database.getReference("expulsion_user")
        val listener = ExpulsionUserListener(this)

        databaseReference.addValueEventListener(listener)

        awaitClose { databaseReference.removeEventListener(listener) }
    }

    suspend fun getGameAppLogo(
        gameId: String
    ): String = try {
        storage
            .getReference("logo/$gameId.webp")
            .downloadUrl
            .await()
            .toString()
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine still stops; any other error returns an empty
        // string.
        if (e is CancellationException) throw e
        ""
    }

    suspend fun saveEventLog(eventLog: EventLog) {
        appDatabase.eventLogDao().insertEvent(eventLog)
    }
}
