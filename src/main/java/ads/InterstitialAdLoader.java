/*
 * Keeps at most one interstitial ad in the static interstitialAd field. loadInterstitialAd
 * requests one asynchronously only while the field is null. On success the ad is stored and given
 * an InterstitialAdCallback, which empties the field after a show or a failed show and, after a
 * show, calls back here to reload. A failed load leaves the field null for a later retry.
 */
package ads;

import android.app.Activity;

import com.cyranex.gcouponplay.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class InterstitialAdLoader {
    public static InterstitialAd interstitialAd;

    public static final void loadInterstitialAd(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // When an ad is already stored, the call does nothing.
        if (interstitialAd == null) {
            InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
                @Override
                public final void onAdFailedToLoad(LoadAdError loadAdError) {
                    Timber.d("loadCopyRewardedAd " + loadAdError.getMessage());
                    // The field stays null, so a later call can try again.
                    InterstitialAdLoader.interstitialAd = null;
                }

                @Override
                public final void onAdLoaded(InterstitialAd ad) {
                    InterstitialAdLoader.interstitialAd = ad;
                    // Without this callback the field would keep the shown ad, and no reload would
                    // ever be triggered.
                    ad.setFullScreenContentCallback(new InterstitialAdCallback(activity));
                    Timber.d("loadCopyRewardedAd reward load success!!!");
                }
            };
            // Uses the interstitial ad unit string resource and a default request; the outcome
            // arrives through loadCallback.
            InterstitialAd.load(activity, activity.getString(R.string.interstitial_ad_unitId), new AdRequest.Builder().build(), loadCallback);
        }
    }
}
