package ads;

import android.app.Activity;

import com.cyranex.gcouponplay.R;

import adsdk.AdRequest;
import adsdk.LoadAdError;

import intrinsics.Checks;

import interstitial.InterstitialAd;

import logging.Logs;

import rewarded.LoadCallback;

public final class InterstitialAdLoader {
    public static InterstitialAd interstitialAd;

    public static final void loadInterstitialAd(Activity activity) {
        Checks.checkParameter(activity, "activity");
        // Loads only when no ad is held; interstitialAd stays null until onAdLoaded sets it.
        if (interstitialAd == null) {
            LoadCallback loadCallback = new LoadCallback() {
                @Override
                public final void onAdFailedToLoad(LoadAdError p0) {
                    Logs.logger.log("loadCopyRewardedAd " + p0.message);
                    InterstitialAdLoader.interstitialAd = null;
                }

                @Override
                public final void onAdLoaded(Object p0) {
                    // Stores the ad in the static field, then attaches the callback that clears it
                    // and reloads once it is shown.
                    InterstitialAd interstitialAd2 = InterstitialAdLoader.interstitialAd = (InterstitialAd) p0;
                    interstitialAd2.setFullScreenContentCallback(new InterstitialRewardCallback(activity));
                    Logs.logger.log("loadCopyRewardedAd reward load success!!!");
                }
            };
            InterstitialAd.load(activity, activity.getString(R.string.interstitial_ad_unitId), new AdRequest(new AdRequest.Builder()), loadCallback);
        }
    }
}
