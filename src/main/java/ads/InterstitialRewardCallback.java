package ads;

import android.app.Activity;

import adsdk.AdError;

import logging.Logs;

/**
 * Full-screen callbacks for InterstitialAdLoader.interstitialAd.
 */
public final class InterstitialRewardCallback extends androidx.activity.result.b_2 {
    public final Activity activity;

    // Logs the failure and clears the ad.
    @Override
    public final void h0(AdError p0) {
        Logs.logger.log(android.support.v4.media.a_2.g("onAdFailedToShowFullScreenContent: ").append(p0.message).toString());
        // Cleared only; a new load waits for the next loadInterstitialAd call.
        InterstitialAdLoader.interstitialAd = null;
    }

    // Clears the shown ad and loads the next one.
    @Override
    public final void k0() {
        Logs.logger.log("loadCopyRewardedAd onAdShowedFullScreenContent");
        // Must be null first, since loadInterstitialAd does nothing while an ad is held.
        InterstitialAdLoader.interstitialAd = null;
        InterstitialAdLoader.loadInterstitialAd(this.activity);
    }

    // Logs an ad impression.
    @Override
    public final void i0() {
        Logs.logger.log("fullScreenContentCallback Ad recorded an impression.");
    }

    public InterstitialRewardCallback(Activity activity) {
        this.activity = activity;
    }
}
