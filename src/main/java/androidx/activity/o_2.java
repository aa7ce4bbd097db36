/*
 * Adapts the platform back-invoked callback so that each back event calls B() on the wrapped
 * ci.a_2.
 */
package androidx.activity;

import android.window.OnBackInvokedCallback;

public final class o_2 implements OnBackInvokedCallback {
    public final ci.a_2 a;

    public o_2(ci.a_2 callback) {
        a = callback;
    }

    @Override
    public final void onBackInvoked() {
        ci.a_2 callback = a;
        callback.B();
    }
}
