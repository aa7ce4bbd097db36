/*
 * Collects the reward ads earned during the previous calendar day from Room and writes them to the
 * Firestore collection "ad_statistic" in a single batch. Each ad becomes one new document. The
 * document holds the ad's game and earn time, plus the device's advertising ID, Android ID and
 * signed-in user ID. Day boundaries use the device's default time zone.
 */
package com.cyranex.gcouponplay.repository

import android.content.Context
import android.provider.Settings
import com.cyranex.gcouponplay.room.AppDatabase
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class AdStatisticRepository @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val database: AppDatabase,
    private val firestore: FirebaseFirestore
) {

    init {
        Timber.d("AdStatisticRepository: Injection AddedGameRepository")
    }

    suspend fun syncActionStatistic() {

        val adDao = database.adDao()

        // For example, on the 10th the window runs from midnight on the 9th to midnight on the
        // 10th, and both bounds are passed to getAdsEarnedBetween.
        val yesterday = LocalDate.now().plusDays(-1)

        // Rewards earned from yesterday 00:00 up to today 00:00
        val startMillis = yesterday.epochMillisAtStartOfDay()
        val endMillis = LocalDate.now().epochMillisAtStartOfDay()

        val dailyAds = adDao.getAdsEarnedBetween(startMillis, endMillis)

        Timber.d("dailyAds ${dailyAds}")

        // All sets commit together, and await suspends until the commit finishes. A failed task is
        // rethrown from await. An empty dailyAds list commits an empty batch.
        firestore.runBatch { batch ->

            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            // The advertising ID is fetched once per sync and shared by every document in the
            // batch.
            val adId = adInfo.id

            // With no signed-in user, the field is stored as an empty string and the ad is still
            // written.
            val uid = Firebase.auth.currentUser?.uid ?: ""

            for (ad in dailyAds) {
                val ssaid: String? =
                    Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)

                val map = mapOf(
                    "ssaid" to ssaid,
                    "adid" to adId,
                    "uid" to uid,
                    "gameId" to ad.gameId,
                    "earnedRewardDate" to ad.earnedRewardDate.atZone(ZoneId.systemDefault())?.toInstant()
                        ?.toEpochMilli(),
                    "humanDate" to ad.earnedRewardDate
                        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                )

                // document() with no path creates a new generated ID, so repeated syncs add
                // documents rather than overwrite them.
                val ref = firestore.collection("ad_statistic").document()

                batch.set(ref, map)
            }
        }.await()
    }

    /**
     * Gives the epoch milliseconds of this date's midnight in the system default zone.
     */
    private fun LocalDate.epochMillisAtStartOfDay(): Long =
        atStartOfDay(ZoneId.systemDefault())
            .toInstant()
            .toEpochMilli()
}
