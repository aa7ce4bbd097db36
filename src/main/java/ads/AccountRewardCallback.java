/*
 * Shows the account rewarded ad through AccountRewardKt and reacts to its full-screen events. Both
 * a failed show and a successful show clear the stored ad, so it is never shown twice. Only a
 * successful show also asks AccountRewardKt to load a replacement, using the activity passed in at
 * construction.
 */
package ads;

import android.app.Activity;

import com.cyranex.gcouponplay.ad.AccountRewardKt;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import timber.log.Timber;

public final class AccountRewardCallback extends FullScreenContentCallback {
    /**
     * Kept only so a replacement ad can be loaded with it after each successful show.
     */
    public final Activity activity;

    // Logs the failure and clears the ad.
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Timber.d("onAdFailedToShowFullScreenContent: " + adError.getMessage());
        AccountRewardKt.clearAccountRewardedAd();
    }

    // Clears the shown ad and loads the next one.
    @Override
    public final void onAdShowedFullScreenContent() {
        Timber.d("loadCopyRewardedAd onAdShowedFullScreenContent");
        AccountRewardKt.clearAccountRewardedAd();
        // Runs after the clear above, so the load starts from an empty slot.
        AccountRewardKt.loadAccountRewardedAd(this.activity);
    }

    // Logs an ad impression.
    @Override
    public final void onAdImpression() {
        Timber.d("loadRewardedAd Ad recorded an impression.");
    }

    public AccountRewardCallback(Activity activity) {
        this.activity = activity;
    }
}
