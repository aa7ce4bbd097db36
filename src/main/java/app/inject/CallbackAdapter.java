/*
 * Adapts a ci.l_2 function to o9.e: c() passes each received object unchanged to the function's P
 * method.
 */
package app.inject;

import com.cyranex.gcouponplay.MainActivity;

public final class CallbackAdapter implements o9.e {
    public final ci.l_2 function;

    @Override
    public final void c(Object obj) {
        ci.l_2 function = this.function;
        int zeroCode = MainActivity.ZERO_CODE;
        di.g_2.f(function, "$tmp0");
        function.P(obj);
    }

    public CallbackAdapter(ci.l_2 function) {
        this.function = function;
    }
}
