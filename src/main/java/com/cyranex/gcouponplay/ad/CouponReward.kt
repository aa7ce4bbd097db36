/*
 * Holds one rewarded ad for the coupon flow, loaded with the copy_ad_unitId unit and given
 * CouponRewardCallback. showRewardedVideo takes only a reward callback. It plays a ready ad, or
 * polls on the main dispatcher for up to about 5 seconds, and runs the callback whether or not an
 * ad appears.
 */
package com.cyranex.gcouponplay.ad

import android.app.Activity
import ads.CouponRewardCallback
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
 * This slot is separate from the account ad slot of the same name, because each is private to its
 * own file.
 */
private var rewardedAd: RewardedAd? = null

// Drops the held ad (CouponRewardCallback calls this once it is shown or failed to show).
fun clearCouponRewardedAd() {
    rewardedAd = null
}

fun loadCouponRewardedAd(activity: Activity) {
    // The load is skipped while an ad is held, so calling this repeatedly is harmless once an ad
    // is ready.
    if (rewardedAd == null) {
        Timber.d("loadCopyRewardedAd", activity.getString(R.string.copy_ad_unitId))

        val adLoadCallback = object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Handle the error.
                Timber.d("loadCopyRewardedAd ${loadAdError.message}")
                rewardedAd = null
            }

            override fun onAdLoaded(ad: RewardedAd) {
                rewardedAd = ad
                // The ad gets its full-screen callback as soon as it loads, so show and dismiss
                // events reach CouponRewardCallback.
                ad.setFullScreenContentCallback(CouponRewardCallback(activity))
                Timber.d("loadCopyRewardedAd reward load success!!!")
            }
        }

        RewardedAd.load(
            activity,
            activity.getString(R.string.copy_ad_unitId),
            AdRequest.Builder().build(), adLoadCallback
        )
    }
}

fun showRewardedVideo(
    activity: Activity,
    onUserEarnedReward: () -> Unit,
) {
    if (rewardedAd != null) {
        rewardedAd?.run {
            // The callback runs from the reward listener, which fires only when the user earns the
            // reward.
            show(activity) {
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
                if (count >= 50) {
                    break
                }
            }
            // This check runs after the loop ends, so it sees either a newly loaded ad or the slot
            // that is still empty after about 5 seconds.
            rewardedAd?.run {
                show(activity) {
                    onUserEarnedReward()
                }
            } ?: run {
                // With no ad, the reward is still granted, so the coupon flow is not blocked.
                onUserEarnedReward()
            }
        }
    }
}
