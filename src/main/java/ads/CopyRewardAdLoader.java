package ads;

import android.app.Activity;

import com.cyranex.gcouponplay.R;

import adsdk.AdRequest;
import adsdk.LoadAdError;

import intrinsics.Checks;

import logging.Logs;

import rewarded.LoadCallback;
import rewarded.RewardedAd;

public final class CopyRewardAdLoader {
    public static RewardedAd rewardedAd;

    public static final void loadCopyRewardedAd(Activity activity) {
        Checks.checkParameter(activity, "activity");
        // Loads only when no ad is held; rewardedAd stays null until onAdLoaded sets it.
        if (rewardedAd == null) {
            LoadCallback loadCallback = new LoadCallback() {
                @Override
                public final void onAdFailedToLoad(LoadAdError p0) {
                    Logs.logger.log(android.support.v4.media.a_2.g("loadCopyRewardedAd ").append(p0.message).toString());
                    CopyRewardAdLoader.rewardedAd = null;
                }

                @Override
                public final void onAdLoaded(Object p0) {
                    RewardedAd loadedAd = (RewardedAd) p0;
                    Checks.checkParameter(loadedAd, "rewardedAd");
                    CopyRewardAdLoader.rewardedAd = loadedAd;
                    // Attached on load, so showing the ad clears it and starts loading the next
                    // one.
                    loadedAd.setFullScreenContentCallback(new CopyRewardCallback(activity));
                    Logs.logger.log("loadCopyRewardedAd reward load success!!!");
                }
            };
            String string = activity.getString(R.string.buster_ad_unitId);
            Logs.logger.log("loadCopyRewardedAd", string);
            // The load uses copy_ad_unitId; the callback above handles both results.
            RewardedAd.load(activity, activity.getString(R.string.copy_ad_unitId), new AdRequest(new AdRequest.Builder()), loadCallback);
        }
    }
}
