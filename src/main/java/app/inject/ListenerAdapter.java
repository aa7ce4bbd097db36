/*
 * One wrapper holds a single target and adapts it to several callback interfaces. Each method
 * casts target to the one type that method needs. An instance therefore works only through the
 * method that matches the object it was built with, and any other call throws ClassCastException.
 */
package app.inject;

import android.database.Cursor;
import android.os.Bundle;

import com.cyranex.gcouponplay.MainActivity;
import com.google.firebase.FirebaseApiNotAvailableException;
import com.google.firebase.internal.api.FirebaseNoSignedInUserException;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

// Shared callback holder; the meaning of target depends on which interface method is invoked
public final class ListenerAdapter implements o9.e, j7.a_2.a_3, mb.a_2, cd.g_2, w0.j_2, o9.a_2, o9.d_2 {
    public final Object target;

    @Override
    public double e(double d) {
        w0.u_2 parameters = (w0.u_2) this.target;
        di.g_2.f(parameters, "$function");
        double slope = parameters.b;
        double offset = parameters.c;
        double linearSlope = parameters.d;
        double threshold = parameters.e;
        double powerOffset = parameters.f;
        double linearOffset = parameters.g;
        double exponent = parameters.a;
        // For input x, x >= e gives (b*x + c)^a + f and any smaller x gives d*x + g. For example,
        // a=2, b=1, c=0, f=0, e=1 maps x=3 to 9, and d=0.5, g=0 map x=0.5 to 0.25.
        return d >= threshold ? Math.pow((d * slope) + offset, exponent) + powerOffset : (linearSlope * d) + linearOffset;
    }

    @Override
    public void j(Exception exc) {
        com.google.firebase.database.core.k_2.a_2 listener = (com.google.firebase.database.core.k_2.a_2) this.target;
        boolean isUnavailable = exc instanceof FirebaseApiNotAvailableException;
        if (!isUnavailable) {
            isUnavailable = exc instanceof FirebaseNoSignedInUserException;
        }
        // Any other exception sends its message into a j4.n_2 passed to execute on the target's a.
        // The two unavailable cases instead call a(null) directly.
        if (!isUnavailable) {
            String message = exc.getMessage();
            com.google.firebase.database.core.a_2 provider = (com.google.firebase.database.core.a_2) listener;
            provider.a.execute(new j4.n_2(provider.b, message, 2));
            return;
        }
        ((com.google.firebase.database.core.a_2) listener).a(null);
    }

    public ListenerAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public Object apply(Object obj) {
        com.google.firebase.firestore.local.j_2 store = (com.google.firebase.firestore.local.j_2) this.target;
        Cursor cursor = (Cursor) obj;
        Objects.requireNonNull(store);
        // Reads column 0 as an int and column 1 as a blob, so the cursor must already be
        // positioned on a row.
        return store.k(cursor.getInt(0), cursor.getBlob(1));
    }

    @Override
    public void c(Object obj) {
        ci.l_2 function = (ci.l_2) this.target;
        int zeroCode = MainActivity.ZERO_CODE;
        di.g_2.f(function, "$tmp0");
        function.P(obj);
    }

    @Override
    public void d(Bundle bundle) {
        ((kb.a_2) this.target).a.d(bundle);
    }

    @Override
    public Object f(o9.g_2 task) {
        CountDownLatch countDownLatch = (CountDownLatch) this.target;
        ExecutorService executorService = ob.c0_2.a;
        // Each call counts the latch down by one and returns null without inspecting the task.
        countDownLatch.countDown();
        return null;
    }

    @Override
    public Object q() {
        return ((i7.c_2) this.target).c();
    }
}
