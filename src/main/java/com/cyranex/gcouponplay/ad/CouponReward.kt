package com.cyranex.gcouponplay.ad

import android.app.Activity
import c8.c_2
import c8.d_2
import callback.CouponAdFullScreenCallback
import com.cyranex.gcouponplay.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import m7.i_2

/**
 * File-private, so this is separate from the same-named variable in AccountReward.
 */
private var rewardedAd: c_2? = null

fun loadCouponRewardedAd(activity: Activity) {
    if (rewardedAd == null) {
        wl.a_2.a.a("loadCopyRewardedAd", activity.getString(R.string.copy_ad_unitId))

        val adLoadCallback = object : d_2() {
            override fun g0(loadAdError: i_2) {
                // Handle the error.
                wl.a_2.a.a("loadCopyRewardedAd ${loadAdError.b}")
                rewardedAd = null
            }

            override fun j0(ad: c_2) {
                rewardedAd = ad
                ad.c(CouponAdFullScreenCallback(activity))
                wl.a_2.a.a("loadCopyRewardedAd reward load success!!!")
            }
        }

        c_2.b(
            activity,
            activity.getString(R.string.copy_ad_unitId),
            m7.d_2(m7.d_2.a_2()), adLoadCallback
        )
    }
}

fun showRewardedVideo(
    activity: Activity,
    onUserEarnedReward: () -> Unit,
) {
    if (rewardedAd != null) {
        rewardedAd?.run {
            d(activity) {
                onUserEarnedReward()
            }
        }
    } else {
        // Up to 50 × 100 ms = 5 seconds of waiting for a load to finish.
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
            rewardedAd?.run {
                d(activity) {
                    onUserEarnedReward()
                }
            } ?: run {
                onUserEarnedReward()
            }
        }
    }
}
