/*
 * An async step whose behaviour is chosen by kind, with owner, holder and key cast to different
 * types in each case. In case 0 the argument is kept in holder's first slot. Asset view, ad view,
 * scroll view and lock screen signals are then built from the generator's H context and N views,
 * put under fixed keys, and sent with the message name from key through the argument's a method.
 * Every other kind calls a90.a with owner's a field, holder as a View, and key.
 */
package app.async;

import android.content.Context;
import android.view.View;

import app.async.c_2;

import com.google.android.gms.internal.ads.z1_2;
import com.google.android.gms.internal.ads.zzbtt;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.k0_2;

import app.ads2.a90;
import app.ads2.ak0;
import app.ads2.gg1;
import app.ads2.mt0;

public final class AsyncSignalFunction implements gg1 {
    public final int kind;

    public final Object owner;
    public final Object holder;
    public final Object key;

    public AsyncSignalFunction(Object owner, Object holder, Object key, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
        this.key = key;
    }

    @Override
    public final xa.a_2 e(Object arg) throws JSONException {
        switch (kind) {
            case 0:
                {
                    c_2 generator = (c_2) owner;
                    ak0[] engineHolder = (ak0[]) holder;
                    String gmsgName = (String) key;
                    ak0 engine = (ak0) arg;
                    // Storing the engine in the shared one-element array lets whoever built this
                    // function reach the same engine afterwards, because e itself returns only
                    // what engine.a produces.
                    engineHolder[0] = engine;
                    Context context = generator.H;
                    zzbtt views = generator.N;
                    Map map = views.G;
                    JSONObject assetViewSignal = k0_2.d(context, map, map, views.F, null);
                    JSONObject adViewSignal = k0_2.g(generator.H, generator.N.F);
                    JSONObject scrollViewSignal = k0_2.f(generator.N.F);
                    JSONObject lockScreenSignal = k0_2.e(generator.H, generator.N.F);
                    JSONObject signals = new JSONObject();
                    signals.put("asset_view_signal", assetViewSignal);
                    signals.put("ad_view_signal", adViewSignal);
                    signals.put("scroll_view_signal", scrollViewSignal);
                    signals.put("lock_screen_signal", lockScreenSignal);
                    // Only this exact message name gets a click_signal entry, built from the
                    // generator's H, P and O fields. Any other name, or a null key, sends just the
                    // four view signals.
                    if ("google.afma.nativeAds.getPublisherCustomRenderedClickSignals".equals(gmsgName)) {
                        signals.put("click_signal", k0_2.c(null, generator.H, generator.P, generator.O));
                    }
                    return engine.a(gmsgName, signals);
                }
            default:
                return z1_2.A(a90.a(((mt0) owner).a, (View) holder, (com.google.android.gms.internal.ads.e0_2) key));
        }
    }

}
