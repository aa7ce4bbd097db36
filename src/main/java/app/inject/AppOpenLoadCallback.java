package app.inject;

import android.app.Activity;
import android.util.Log;

import com.cyranex.gcouponplay.AppOpenManager;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager appOpenManager;
    public final Activity activity;
    public final Function0<Unit> callback;

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d("AppOpenManager", "onAdFailedToLoad: " + loadAdError);
        this.appOpenManager.isLoadingAd = false;
        this.callback.invoke();
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        Log.d("AppOpenManager", "onAdLoaded!");
        // Stores the load time, then the ad, then clears the loading flag.
        appOpenManager.loadTime = System.currentTimeMillis();
        appOpenManager.appOpenAd = ad;
        appOpenManager.isLoadingAd = false;
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Log.d("AppOpenManager", "isShowingAd: " + appOpenManager.isShowingAd + ", appOpenAd: " + appOpenManager.appOpenAd);
        // If an ad is already on screen, nothing new is shown and callback runs right away.
        if (appOpenManager.isShowingAd) {
            Log.d(appOpenManager.logTag, "The app open ad is already showing.");
        } else {
            Log.d(appOpenManager.logTag, "!isAdAvailable(): " + !appOpenManager.isAdAvailable());
            if (appOpenManager.isAdAvailable()) {
                AppOpenAd loadedAd = appOpenManager.appOpenAd;
                if (loadedAd != null) {
                    // Attached before showing so that callback runs when this ad is dismissed or
                    // fails to show.
                    loadedAd.setFullScreenContentCallback(new AppOpenDismissCallback(appOpenManager, callback));
                }
                Log.d("AppOpenManager", "appOpenAd show!!!");
                // Marked as showing before show() is called, so a second load finishing meanwhile
                // takes the branch above.
                appOpenManager.isShowingAd = true;
                appOpenManager.shouldShowOnLoad = false;
                AppOpenAd adToShow = appOpenManager.appOpenAd;
                if (adToShow != null) {
                    adToShow.show(activity);
                    // Returns without calling callback, because the attached dismiss callback
                    // calls it later.
                    return;
                }
                return;
            }
            Log.d(appOpenManager.logTag, "The app open ad is not ready.");
            // No usable ad: starts another load and goes on without showing one.
            appOpenManager.loadAd();
        }
        callback.invoke();
    }

    public AppOpenLoadCallback(AppOpenManager appOpenManager, Activity activity, Function0<Unit> callback) {
        this.appOpenManager = appOpenManager;
        this.activity = activity;
        this.callback = callback;
    }
}
