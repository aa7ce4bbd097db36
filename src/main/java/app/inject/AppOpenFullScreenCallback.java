/*
 * Handles the end of an app-open ad shown on return to the foreground. Both outcomes clear the
 * stored ad and the showing flag, which would otherwise make later show attempts return early.
 */
package app.inject;

import android.util.Log;

import com.cyranex.gcouponplay.AppOpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Same state reset as AppOpenDismissCallback, but with no completion callback to run.
 */
public final class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final AppOpenManager appOpenManager;

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("AppOpenManager", "onAdDismissedFullScreenContent");
        // Cleared first because loadAd returns early while a usable ad is still stored.
        this.appOpenManager.appOpenAd = null;
        this.appOpenManager.isShowingAd = false;
        this.appOpenManager.loadAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(final AdError adError) {
        // A failed show starts no new load.
        this.appOpenManager.appOpenAd = null;
        this.appOpenManager.isShowingAd = false;
        Log.d("AppOpenManager", "onAdFailedToShowFullScreenContent " + adError);
    }

    public AppOpenFullScreenCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }
}
