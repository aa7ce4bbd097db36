package app.inject;

import android.util.Log;

import com.cyranex.gcouponplay.AppOpenManager;

/**
 * Same state reset as AppOpenDismissCallback, but with no completion callback to run.
 */
public final class AppOpenAdListener extends androidx.activity.result.b_2 {
    public final AppOpenManager appOpenManager;

    @Override
    public final void f0() {
        Log.d("AppOpenManager", "onAdDismissedFullScreenContent");
        this.appOpenManager.appOpenAd = null;
        this.appOpenManager.isShowingAd = false;
        this.appOpenManager.loadAd();
    }

    @Override
    public final void h0(final m7.a_2 adError) {
        this.appOpenManager.appOpenAd = null;
        this.appOpenManager.isShowingAd = false;
        Log.d("AppOpenManager", "onAdFailedToShowFullScreenContent " + adError);
    }

    public AppOpenAdListener(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }
}
