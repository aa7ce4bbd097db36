/*
 * Handles the full-screen events of the coupon rewarded ad through CouponRewardKt. A failed show
 * and a successful show both clear the stored coupon ad. Only a successful show then asks
 * CouponRewardKt to load another one, using the activity given at construction.
 */
package ads;

import android.app.Activity;

import com.cyranex.gcouponplay.ad.CouponRewardKt;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import timber.log.Timber;

public final class CouponRewardCallback extends FullScreenContentCallback {
    /**
     * Kept only so the next coupon ad can be loaded with it after a show.
     */
    public final Activity activity;

    // Logs the failure and clears the ad.
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Timber.d("onAdFailedToShowFullScreenContent: " + adError.getMessage());
        CouponRewardKt.clearCouponRewardedAd();
    }

    // Clears the shown ad and loads the next one.
    @Override
    public final void onAdShowedFullScreenContent() {
        Timber.d("loadCopyRewardedAd onAdShowedFullScreenContent");
        CouponRewardKt.clearCouponRewardedAd();
        CouponRewardKt.loadCouponRewardedAd(this.activity);
    }

    /**
     * The activity passed here is the one later handed to loadCouponRewardedAd.
     */
    public CouponRewardCallback(Activity activity) {
        this.activity = activity;
    }

    // Logs an ad impression.
    @Override
    public final void onAdImpression() {
        Timber.d("fullScreenContentCallback Ad recorded an impression.");
    }
}
