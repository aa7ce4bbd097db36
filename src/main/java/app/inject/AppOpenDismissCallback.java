/*
 * Full-screen callback for a shown app open ad. It clears AppOpenManager's ad state and then runs
 * the given callback once for either outcome, dismissal or failure to show.
 */
package app.inject;

import android.util.Log;

import com.cyranex.gcouponplay.AppOpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AppOpenDismissCallback extends FullScreenContentCallback {
    public final AppOpenManager appOpenManager;
    public final Function0<Unit> callback;

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("AppOpenManager", "onAdDismissedFullScreenContent");
        // The ad and the showing flag are cleared before loadAd() and the callback run, so both
        // see no ad held and none showing.
        this.appOpenManager.appOpenAd = null;
        this.appOpenManager.isShowingAd = false;
        // Only the dismiss path starts loading the next ad; a failure to show just clears the
        // state.
        this.appOpenManager.loadAd();
        this.callback.invoke();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        this.appOpenManager.appOpenAd = null;
        this.appOpenManager.isShowingAd = false;
        Log.d("AppOpenManager", "onAdFailedToShowFullScreenContent " + adError);
        this.callback.invoke();
    }

    public AppOpenDismissCallback(AppOpenManager appOpenManager, Function0<Unit> callback) {
        this.appOpenManager = appOpenManager;
        this.callback = callback;
    }
}
