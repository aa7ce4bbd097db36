/*
 * Handles the full-screen events of the copy rewarded ad by working on CopyRewardAdLoader's static
 * slot. A failed show empties the slot. A successful show empties it and then reloads, using the
 * activity passed in at construction.
 */
package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import timber.log.Timber;

public final class CopyRewardCallback extends FullScreenContentCallback {
    public final Activity activity;

    // Logs the failure and clears the ad.
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Timber.d("onAdFailedToShowFullScreenContent: " + adError.getMessage());
        CopyRewardAdLoader.rewardedAd = null;
    }

    // Clears the shown ad and loads the next one.
    @Override
    public final void onAdShowedFullScreenContent() {
        Timber.d("loadCopyRewardedAd onAdShowedFullScreenContent");
        // Must come before the reload: loadCopyRewardedAd returns without loading while rewardedAd
        // is still non-null.
        CopyRewardAdLoader.rewardedAd = null;
        CopyRewardAdLoader.loadCopyRewardedAd(this.activity);
    }

    // Logs an ad impression.
    @Override
    public final void onAdImpression() {
        Timber.d("fullScreenContentCallback Ad recorded an impression.");
    }

    public CopyRewardCallback(Activity activity) {
        this.activity = activity;
    }
}
