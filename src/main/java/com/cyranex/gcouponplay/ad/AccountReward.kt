package com.cyranex.gcouponplay.ad

import android.app.Activity
import c8.c_2
import c8.d_2
import callback.AccountAdFullScreenCallback
import com.cyranex.gcouponplay.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import m7.i_2

/**
 * Shared by load and show in this file; a non-null value means an ad is ready to show.
 */
private var rewardedAd: c_2? = null

fun loadAccountRewardedAd(activity: Activity) {
    // No new load while an ad is already held.
    if (rewardedAd == null) {
        wl.a_2.a.a("loadAccountRewardedAd", activity.getString(R.string.account_ad_unitId))

        val adLoadCallback = object : d_2() {
            override fun g0(loadAdError: i_2) {
                // Handle the error.
                wl.a_2.a.a("loadAccountRewardedAd ${loadAdError.b}")
                // Left null on failure, so a later load call tries again.
                rewardedAd = null
            }

            override fun j0(ad: c_2) {
                rewardedAd = ad
                ad.c(AccountAdFullScreenCallback(activity))
                wl.a_2.a.a("loadAccountRewardedAd reward load success!!!")
            }
        }

        c_2.b(
            activity,
            activity.getString(R.string.account_ad_unitId),
            m7.d_2(m7.d_2.a_2()), adLoadCallback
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
            d(activity) {
                // Loading is hidden before the reward callback runs.
                hideLoading()
                onUserEarnedReward()
            }
        }
    } else {
        // Waits for the ad at most 50 × 100 ms = 5 seconds.
        CoroutineScope(Dispatchers.Main).launch {
            // 광고가 로드될 때까지 100ms 간격으로 최대 50번 기다림
            var count = 0
            while (rewardedAd == null) {
                delay(100L)
                count += 1
                if (count >= 50) break
            }
            if (rewardedAd != null) {
                rewardedAd?.run {
                    d(activity) {
                        hideLoading()
                        onUserEarnedReward()
                    }
                }
            } else {
                // With no ad after the wait, both callbacks still run, so the loading screen is
                // hidden and the reward flow continues.
                hideLoading()
                onUserEarnedReward()
            }
        }
    }
}
