/*
 * Base for a task that waits on an input future, applies a function to its value and hands the
 * outcome to subclasses through setResult. run reads the input, maps cancellation to cancel(false)
 * and failures to g, then calls applyFunction, clearing each reference once it is no longer
 * needed. e passes the input future to k and drops both references; c builds a description from
 * whichever of them is still set.
 */
package app.ads2;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbnp;
import com.google.android.gms.internal.ads.zzcgm;
import com.google.android.gms.internal.ads.zzdwm;
import com.google.android.gms.internal.ads.zzfds;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;

public abstract class DeferredTask extends com.google.android.gms.internal.ads.y1_2 implements Runnable {
    public static final int DEFAULT_FLAG;
    public futures.ObservableFuture inputFuture;
    public Object function;

    /**
     * The input future must be non-null; the function is stored unchecked, and if it is null run
     * does nothing.
     */
    public DeferredTask(futures.ObservableFuture ifut, Object obj) {
        Objects.requireNonNull(ifut);
        this.inputFuture = ifut;
        this.function = obj;
    }

    @Override
    public final void e() {
        k(inputFuture);
        inputFuture = null;
        function = null;
    }

    @Override
    public final String c() {
        String suffix;
        futures.ObservableFuture ifut = inputFuture;
        Object func = function;
        String superStr = super.c();
        if (ifut != null) {
            suffix = androidx.activity.f_2.e("inputFuture=[", ifut.toString(), "], ");
        } else {
            suffix = "";
        }
        if (func != null) {
            return androidx.compose.material3.e.j(suffix, "function=[", func.toString(), "]");
        }
        return (superStr != null) ? suffix.concat(superStr) : null;
    }

    @Override
    public final void run() {
        Object input;
        Object result;
        futures.ObservableFuture ifut = inputFuture;
        Object func = function;
        // Non-short-circuit & evaluates all three checks; the body runs only when F is not an l1_2
        // and both references are still set, so a run after the input was consumed does nothing.
        if (!(F instanceof com.google.android.gms.internal.ads.l1_2) & (ifut != null) & (func != null)) {
            // Cleared before reading, so the input future is released even if a later step fails.
            inputFuture = null;
            boolean cancelled = ifut.isCancelled();
            if (cancelled) {
                l(ifut);
                return;
            }
            try {
                input = com.google.android.gms.internal.ads.z1_2.F(ifut);
            } catch (CancellationException e) {
                cancel(false);
                return;
            } catch (ExecutionException e) {
                g(e.getCause());
                return;
            } catch (RuntimeException e) {
                g(e);
                return;
            } catch (Error e) {
                g(e);
                return;
            }
            try {
                result = applyFunction(func, input);
            } catch (Throwable e) {
                // The interrupt status is restored before the failure is reported, and the finally
                // block clears function even if reporting throws.
                try {
                    ThreadUtil.restoreInterruptIfNeeded(e);
                    g(e);
                } finally {
                    function = null;
                }
                return;
            }
            // The function is dropped before setResult so it is not retained while the result is
            // delivered.
            function = null;
            setResult(result);
        }
    }

    public abstract void setResult(Object value);

    public abstract Object applyFunction(Object function, Object input) throws RemoteException, zzbnp, zzcgm, zzdwm, zzfds, IOException, JSONException;

    static {
        DEFAULT_FLAG = 0;
    }
}
