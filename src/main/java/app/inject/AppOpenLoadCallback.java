package app.inject;

import android.app.Activity;
import android.util.Log;

import com.cyranex.gcouponplay.AppOpenManager;

public final class AppOpenLoadCallback extends o7.a_2.a_3 {
    public final AppOpenManager appOpenManager;
    public final Activity activity;
    public final ci.a_2<sh.e> callback;

    @Override
    public final void g0(m7.i_2 loadAdError) {
        Log.d("AppOpenManager", "onAdFailedToLoad: " + loadAdError);
        this.appOpenManager.isLoadingAd = false;
        this.callback.B();
    }

    @Override
    public final void j0(Object obj) {
        o7.a_2 ad = (o7.a_2) obj;
        Log.d("AppOpenManager", "onAdLoaded!");
        AppOpenManager appOpenManager = this.appOpenManager;
        // Stores the load time, then the ad, then clears the loading flag.
        appOpenManager.loadTime = System.currentTimeMillis();
        appOpenManager.appOpenAd = ad;
        appOpenManager.isLoadingAd = false;
        Activity activity = this.activity;
        ci.a_2<sh.e> onFinished = this.callback;
        di.g_2.f(activity, "activity");
        di.g_2.f(onFinished, "callback");
        StringBuilder state = new StringBuilder("isShowingAd: ");
        state.append(appOpenManager.isShowingAd);
        state.append(", appOpenAd: ");
        state.append(appOpenManager.appOpenAd);
        Log.d("AppOpenManager", state.toString());
        // If an ad is already on screen, nothing new is shown and onFinished runs right away.
        if (appOpenManager.isShowingAd) {
            Log.d(appOpenManager.logTag, "The app open ad is already showing.");
        } else {
            StringBuilder availability = android.support.v4.media.a_2.g("!isAdAvailable(): ");
            availability.append(!appOpenManager.isAdAvailable());
            Log.d(appOpenManager.logTag, availability.toString());
            if (appOpenManager.isAdAvailable()) {
                o7.a_2 loadedAd = appOpenManager.appOpenAd;
                if (loadedAd != null) {
                    // Attached before showing so that onFinished runs when this ad is dismissed or
                    // fails to show.
                    loadedAd.d(new AppOpenDismissCallback(appOpenManager, onFinished));
                }
                Log.d("AppOpenManager", "appOpenAd show!!!");
                // Marked as showing before e() is called, so a second load finishing meanwhile
                // takes the branch above.
                appOpenManager.isShowingAd = true;
                appOpenManager.shouldShowOnLoad = false;
                o7.a_2 adToShow = appOpenManager.appOpenAd;
                if (adToShow != null) {
                    adToShow.e(activity);
                    // Returns without calling onFinished, because the attached dismiss callback
                    // calls it later.
                    return;
                }
                return;
            }
            Log.d(appOpenManager.logTag, "The app open ad is not ready.");
            // No usable ad: starts another load and goes on without showing one.
            appOpenManager.loadAd();
        }
        onFinished.B();
    }

    public AppOpenLoadCallback(AppOpenManager appOpenManager, Activity activity, ci.a_2<sh.e> callback) {
        this.appOpenManager = appOpenManager;
        this.activity = activity;
        this.callback = callback;
    }
}
