// Stand-in for com.google.android.gms:play-services-ads (not served here): MobileAds, AdRequest,
// AdError, LoadAdError, AdLoadCallback, FullScreenContentCallback, OnUserEarnedRewardListener.
// No ad service stands behind it: every load fails with "no fill", so the app goes on without an ad.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper

object MobileAds {
    @JvmStatic
    fun initialize(context: Context) {
    }

    /** Answers a load request the way the SDK does when it has no ad: onAdFailedToLoad on the main thread. */
    internal fun <T> noFill(callback: AdLoadCallback<T>) {
        Handler(Looper.getMainLooper()).post {
            callback.onAdFailedToLoad(LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", AdError.UNDEFINED_DOMAIN))
        }
    }
}

open class AdRequest protected constructor(builder: Builder) {
    class Builder {
        fun build(): AdRequest = AdRequest(this)
    }

    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}

open class AdError(val code: Int, val message: String, val domain: String) {
    override fun toString(): String = "{ \"Code\": $code, \"Message\": \"$message\", \"Domain\": \"$domain\" }"

    companion object {
        const val UNDEFINED_DOMAIN = "undefined"
    }
}

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {
    }

    open fun onAdFailedToLoad(adError: LoadAdError) {
    }
}

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {
    }

    open fun onAdFailedToShowFullScreenContent(adError: AdError) {
    }

    open fun onAdImpression() {
    }

    open fun onAdShowedFullScreenContent() {
    }
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: com.google.android.gms.ads.rewarded.RewardItem)
}
