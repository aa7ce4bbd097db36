/*
 * Links an ad web view to an OmSession. startOmSession creates, registers and starts a session for
 * full-screen formats when the ad configuration allows it. The two impression callbacks send
 * onSdkImpression to the web view only while a session exists, and closing an overlay drops the
 * session. The IMPRESSION_ON_AD_EVENT flag decides which callback fires: trackImpressionLegacy
 * dispatches when it is off and trackImpressionModern when it is on.
 */
package app.ads2;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.ads.zzayf;
import com.google.android.gms.internal.ads.zzcaz;
import com.google.android.gms.internal.ads.zzeeo;
import com.google.android.gms.internal.ads.zzeep;

public final class ImpressionTracker implements ImpressionListener, overlay.OverlayListener, LoadListener {
    public final AdWebView adUnit;
    public final Context context;
    public final com.google.android.gms.internal.ads.e0_2 adConfig;
    public final zzcaz adSize;
    public final zzayf adFormat;
    /**
     * Null until startOmSession succeeds and reset to null when an overlay closes; both impression
     * methods check it first.
     */
    public OmSession omSession;

    public ImpressionTracker(Context context, AdWebView adUnit, com.google.android.gms.internal.ads.e0_2 adConfig, zzcaz adSize, zzayf adFormat) {
        this.context = context;
        this.adUnit = adUnit;
        this.adConfig = adConfig;
        this.adSize = adSize;
        this.adFormat = adFormat;
    }

    @Override
    public final void onOverlayHidden() {}

    @Override
    public final void onOverlayShown() {}

    @Override
    public final void onOverlayClosed(int i) {
        omSession = null;
    }

    @Override
    public final void onOverlayPaused() {}

    @Override
    public final void onOverlayResumed() {}

    @Override
    public final void trackImpressionLegacy() {
        if (omSession != null && adUnit != null) {
            FlagKey key = Flags.IMPRESSION_ON_AD_EVENT;
            if (!(Boolean) client.ClientConfig.INSTANCE.flagStore.get(key)) {
                adUnit.dispatchEvent("onSdkImpression", new collection.SmallMap());
            }
        }
    }

    @Override
    public final void trackImpressionModern() {
        if (omSession != null && adUnit != null) {
            FlagKey key = Flags.IMPRESSION_ON_AD_EVENT;
            if ((Boolean) client.ClientConfig.INSTANCE.flagStore.get(key)) {
                adUnit.dispatchEvent("onSdkImpression", new collection.SmallMap());
            }
        }
    }

    @Override
    public final void startOmSession() {
        zzayf format = adFormat;
        // Only rewarded video, interstitial and app-open formats get a session; any other format
        // returns at once.
        if (format != zzayf.REWARD_BASED_VIDEO_AD && format != zzayf.INTERSTITIAL && format != zzayf.APP_OPEN) return;
        // A session also requires adConfig.V to be set and a web view to be present.
        if (!adConfig.V || adUnit == null) return;
        Context ctx = context;
        runtime.AdsRuntime ads = runtime.AdsRuntime.INSTANCE;
        if (ads.omHelper.isAvailable(ctx)) {
            zzcaz sz = adSize;
            // The id joins the size's G and H with a dot, e.g. values 21 and 3 give "21.3".
            String id = sz.G + "." + sz.H;
            support.TaggedValue type = adConfig.X;
            // The label is null only when getKind() returns 2; any other kind gives "javascript".
            String label = type.getKind() - 1 != 1 ? "javascript" : null;
            zzeeo creative;
            zzeep impression;
            // Kind 1 selects a video creative whose impression is defined by JavaScript. Any other
            // kind is HTML display, where an a0 of 2 gives an unspecified impression type and any
            // other value gives begin-to-render.
            if (type.getKind() == 1) {
                creative = zzeeo.VIDEO;
                impression = zzeep.DEFINED_BY_JAVASCRIPT;
            } else {
                impression = adConfig.a0 == 2 ? zzeep.UNSPECIFIED : zzeep.BEGIN_TO_RENDER;
                creative = zzeeo.HTML_DISPLAY;
            }
            AdWebView unit = adUnit;
            com.google.android.gms.internal.ads.e0_2 cfg = adConfig;
            omSession = ads.omHelper.createSession(id, unit.getVersionInfo(), label, impression, creative, cfg.n0);
            // createSession may return null; then nothing is registered, omSession stays null and
            // the impression callbacks stay silent.
            if (omSession != null) {
                // The view is registered and attached to the web view before the session starts,
                // and onSdkLoaded is sent last.
                ads.omHelper.registerView(omSession, (View) adUnit);
                adUnit.setOmSession(omSession);
                ads.omHelper.startSession(omSession);
                adUnit.dispatchEvent("onSdkLoaded", new collection.SmallMap());
            }
        }
    }
}
