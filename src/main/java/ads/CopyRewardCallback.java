package ads;

import android.app.Activity;

import adsdk.AdError;

import logging.Logs;

/**
 * Full-screen callbacks for CopyRewardAdLoader.rewardedAd.
 */
public final class CopyRewardCallback extends androidx.activity.result.b_2 {
    public final Activity activity;

    // Logs the failure and clears the ad.
    @Override
    public final void h0(AdError p0) {
        Logs.logger.log(android.support.v4.media.a_2.g("onAdFailedToShowFullScreenContent: ").append(p0.message).toString());
        // Cleared only; another load happens only when loadCopyRewardedAd is called again.
        CopyRewardAdLoader.rewardedAd = null;
    }

    // Clears the shown ad and loads the next one.
    @Override
    public final void k0() {
        Logs.logger.log("loadCopyRewardedAd onAdShowedFullScreenContent");
        // Must be null first, since loadCopyRewardedAd does nothing while an ad is held.
        CopyRewardAdLoader.rewardedAd = null;
        CopyRewardAdLoader.loadCopyRewardedAd(this.activity);
    }

    // Logs an ad impression.
    @Override
    public final void i0() {
        Logs.logger.log("fullScreenContentCallback Ad recorded an impression.");
    }

    public CopyRewardCallback(Activity activity) {
        this.activity = activity;
    }
}
