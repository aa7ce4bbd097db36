/*
 * A Callable that passes clickUri, owner's H and the unwrapped view to owner.I.a and returns the
 * resulting Uri. If that step throws zzarp, the error is logged and the original uri is kept. In
 * either case the call throws unless the final uri carries an ms query parameter.
 */
package app.async;

import android.net.Uri;
import android.view.View;

import app.async.c_2;

import com.google.android.gms.internal.ads.zzarp;

import java.util.concurrent.Callable;

import app.ads2.vy;

public final class ClickUrlSignalCallable implements Callable {
    public final c_2 owner;
    public final Uri clickUri;
    public final u8.a_2 viewWrapper;

    public ClickUrlSignalCallable(c_2 owner, Uri clickUri, u8.a_2 viewWrapper) {
        this.owner = owner;
        this.clickUri = clickUri;
        this.viewWrapper = viewWrapper;
    }

    @Override
    public final Object call() throws Exception {
        Uri uri = clickUri;
        try {
            uri = owner.I.a(uri, owner.H, (View) u8.b_2.o3(viewWrapper), null);
        } catch (zzarp e) {
            vy.h("", e);
        }
        if (uri.getQueryParameter("ms") == null) {
            throw new Exception("Failed to append spam signals to click url.");
        }
        return uri;
    }
}
