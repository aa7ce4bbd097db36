package app.inject;

import android.util.Log;

import com.cyranex.gcouponplay.AppOpenManager;

public final class AppOpenDismissCallback extends androidx.activity.result.b_2 {
    public final AppOpenManager appOpenManager;
    public final ci.a_2<sh.e> callback;

    @Override
    public final void f0() {
        Log.d("AppOpenManager", "onAdDismissedFullScreenContent");
        this.appOpenManager.appOpenAd = null;
        this.appOpenManager.isShowingAd = false;
        this.appOpenManager.loadAd();
        this.callback.B();
    }

    @Override
    public final void h0(m7.a_2 adError) {
        this.appOpenManager.appOpenAd = null;
        this.appOpenManager.isShowingAd = false;
        Log.d("AppOpenManager", "onAdFailedToShowFullScreenContent " + adError);
        this.callback.B();
    }

    public AppOpenDismissCallback(AppOpenManager appOpenManager, ci.a_2<sh.e> callback) {
        this.appOpenManager = appOpenManager;
        this.callback = callback;
    }
}
