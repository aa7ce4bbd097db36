/*
 * Keeps at most one copy rewarded ad in the static rewardedAd slot. loadCopyRewardedAd starts an
 * asynchronous load only while the slot is empty. On success, the callback stores the ad and
 * attaches a CopyRewardCallback, which empties the slot again when the ad is shown or fails to
 * show. After a show, that callback calls back here to fetch the next ad. A failed load leaves the
 * slot null, so a later call can try again.
 */
package ads;

import android.app.Activity;

import com.cyranex.gcouponplay.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class CopyRewardAdLoader {
    public static RewardedAd rewardedAd;

    public static final void loadCopyRewardedAd(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // With an ad already stored, the call returns without doing anything.
        if (rewardedAd == null) {
            RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
                @Override
                public final void onAdFailedToLoad(LoadAdError loadAdError) {
                    Timber.d("loadCopyRewardedAd " + loadAdError.getMessage());
                    // The slot stays empty, so the next call to loadCopyRewardedAd makes a fresh
                    // request.
                    CopyRewardAdLoader.rewardedAd = null;
                }

                @Override
                public final void onAdLoaded(RewardedAd loadedAd) {
                    Intrinsics.checkNotNullParameter(loadedAd, "rewardedAd");
                    CopyRewardAdLoader.rewardedAd = loadedAd;
                    // Attached to each newly loaded ad, so this slot is cleared and refilled once
                    // the ad has been shown.
                    loadedAd.setFullScreenContentCallback(new CopyRewardCallback(activity));
                    Timber.d("loadCopyRewardedAd reward load success!!!");
                }
            };
            String busterAdUnitId = activity.getString(R.string.buster_ad_unitId);
            Timber.d("loadCopyRewardedAd", busterAdUnitId);
            // The result arrives later, in loadCallback, not in this method.
            RewardedAd.load(activity, activity.getString(R.string.copy_ad_unitId), new AdRequest.Builder().build(), loadCallback);
        }
    }
}
