/*
 * Holds one rewarded ad for the account flow in a file-level slot. loadAccountRewardedAd fills the
 * slot and attaches AccountRewardCallback. showAccountRewardedVideo plays the ad, or polls briefly
 * while it loads. clearAccountRewardedAd empties the slot so the next load fetches a new ad.
 */
package com.cyranex.gcouponplay.ad

import android.app.Activity
import ads.AccountRewardCallback
import com.cyranex.gcouponplay.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * This slot is private to this file, so it is separate from the coupon ad slot; null means no ad
 * is ready.
 */
private var rewardedAd: RewardedAd? = null

// Drops the held ad (AccountRewardCallback calls this once it is shown or failed to show).
fun clearAccountRewardedAd() {
    rewardedAd = null
}

fun loadAccountRewardedAd(activity: Activity) {
    // A request is made only when the slot is empty, so a ready ad is never replaced.
    if (rewardedAd == null) {
        Timber.d("loadAccountRewardedAd", activity.getString(R.string.account_ad_unitId))

        val adLoadCallback = object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Handle the error.
                Timber.d("loadAccountRewardedAd ${loadAdError.message}")
                rewardedAd = null
            }

            override fun onAdLoaded(ad: RewardedAd) {
                rewardedAd = ad
                // The callback is attached when the ad arrives, so it is in place before any show.
                ad.setFullScreenContentCallback(AccountRewardCallback(activity))
                Timber.d("loadAccountRewardedAd reward load success!!!")
            }
        }

        RewardedAd.load(
            activity,
            activity.getString(R.string.account_ad_unitId),
            AdRequest.Builder().build(), adLoadCallback
        )
    }
}

/**
 * @param hideLoading 로딩 화면을 숨기는 콜백
 * @param onUserEarnedReward 광고로 응답 받으면 실행 해야 하는 콜백
 */
fun showAccountRewardedVideo(
    activity: Activity,
    hideLoading: () -> Unit,
    onUserEarnedReward: () -> Unit
) {
    if (rewardedAd != null) {
        rewardedAd?.run {
            // This lambda is the reward listener, so both callbacks run only when the user earns
            // the reward.
            show(activity) {
                hideLoading()
                onUserEarnedReward()
            }
        }
    } else {
        CoroutineScope(Dispatchers.Main).launch {
            // 광고가 로드될 때까지 100ms 간격으로 최대 50번 기다림
            var count = 0
            while (rewardedAd == null) {
                delay(100L)
                count += 1
                // 50 checks of 100 ms each give up after about 5 seconds.
                if (count >= 50) break
            }
            if (rewardedAd != null) {
                rewardedAd?.run {
                    show(activity) {
                        hideLoading()
                        onUserEarnedReward()
                    }
                }
            } else {
                // If no ad arrives in time, the loading screen is still hidden and the reward
                // callback still runs.
                hideLoading()
                onUserEarnedReward()
            }
        }
    }
}
