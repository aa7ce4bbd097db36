package ads;

import android.app.Activity;

import com.cyranex.gcouponplay.ad.CouponRewardKt;

import adsdk.AdError;

import logging.Logs;

/**
 * Full-screen callbacks for CouponRewardKt.rewardedAd.
 */
public final class CouponRewardCallback extends androidx.activity.result.b_2 {
    public final Activity activity;

    // Logs the failure and clears the ad.
    @Override
    public final void h0(AdError p0) {
        Logs.logger.log(android.support.v4.media.a_2.g("onAdFailedToShowFullScreenContent: ").append(p0.message).toString());
        // Only clears the ad; nothing reloads after a failed show.
        CouponRewardKt.rewardedAd = null;
    }

    // Clears the shown ad and loads the next one.
    @Override
    public final void k0() {
        Logs.logger.log("loadCopyRewardedAd onAdShowedFullScreenContent");
        // Cleared before the reload, so the shown ad is never offered again.
        CouponRewardKt.rewardedAd = null;
        CouponRewardKt.loadCouponRewardedAd(this.activity);
    }

    public CouponRewardCallback(Activity activity) {
        this.activity = activity;
    }

    // Logs an ad impression.
    @Override
    public final void i0() {
        Logs.logger.log("fullScreenContentCallback Ad recorded an impression.");
    }
}
