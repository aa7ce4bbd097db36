package ads;

import android.app.Activity;

import com.cyranex.gcouponplay.ad.AccountRewardKt;

import adsdk.AdError;

import logging.Logs;

/**
 * Full-screen callbacks for the ad held in AccountRewardKt.rewardedAd.
 */
public final class AccountRewardCallback extends androidx.activity.result.b_2 {
    public final Activity activity;

    // Logs the failure and clears the ad.
    @Override
    public final void h0(AdError p0) {
        Logs.logger.log(android.support.v4.media.a_2.g("onAdFailedToShowFullScreenContent: ").append(p0.message).toString());
        // Only clears the ad here; no new load starts after a failed show.
        AccountRewardKt.rewardedAd = null;
    }

    // Clears the shown ad and loads the next one.
    @Override
    public final void k0() {
        Logs.logger.log("loadCopyRewardedAd onAdShowedFullScreenContent");
        // The shown ad is dropped before a new one is requested.
        AccountRewardKt.rewardedAd = null;
        AccountRewardKt.loadAccountRewardedAd(this.activity);
    }

    // Logs an ad impression.
    @Override
    public final void i0() {
        Logs.logger.log("loadRewardedAd Ad recorded an impression.");
    }

    public AccountRewardCallback(Activity activity) {
        this.activity = activity;
    }
}
