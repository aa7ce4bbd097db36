/*
 * Handles full-screen events for the interstitial ad held in InterstitialAdLoader's static slot. A
 * failed show empties the slot. A successful show empties it and requests a new interstitial,
 * using the activity passed in at construction.
 */
package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import timber.log.Timber;

public final class InterstitialAdCallback extends FullScreenContentCallback {
    public final Activity activity;

    // Logs the failure and clears the ad.
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Timber.d("onAdFailedToShowFullScreenContent: " + adError.getMessage());
        InterstitialAdLoader.interstitialAd = null;
    }

    // Clears the shown ad and loads the next one.
    @Override
    public final void onAdShowedFullScreenContent() {
        Timber.d("loadCopyRewardedAd onAdShowedFullScreenContent");
        // Clearing first is required, because loadInterstitialAd only requests an ad while
        // interstitialAd is null.
        InterstitialAdLoader.interstitialAd = null;
        InterstitialAdLoader.loadInterstitialAd(this.activity);
    }

    // Logs an ad impression.
    @Override
    public final void onAdImpression() {
        Timber.d("fullScreenContentCallback Ad recorded an impression.");
    }

    public InterstitialAdCallback(Activity activity) {
        this.activity = activity;
    }
}
