/*
 * A WorkManager coroutine worker that hands its whole job to the ad statistic repository's sync.
 */
package com.cyranex.gcouponplay.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.cyranex.gcouponplay.repository.AdStatisticRepository

/**
 * Uploads yesterday's rewarded-ad records to Firestore "ad_statistic", once a day.
 */
class AdStatisticWorker(
    context: Context,
    params: WorkerParameters,
    private val adStatisticRepository: AdStatisticRepository
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // The sync is suspended on until done. If it throws, doWork throws too, and WorkManager
        // counts the run as failed.
        adStatisticRepository.syncActionStatistic()
        // Reached only when the sync returns normally.
        return Result.success()
    }
}
