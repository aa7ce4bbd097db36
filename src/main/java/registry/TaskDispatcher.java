/*
 * A multi-purpose callback object whose behavior comes from kind and two untyped slots, primary
 * and secondary; each interface method casts those slots to the types it expects. Some
 * constructors create their own slot values (engine source, thread, atomic reference and map,
 * state container and task, byte strings), while others take them from the caller in normal,
 * swapped or skip-first order. Only onSuccess and onFailure switch on kind; the other callbacks
 * assume the slots hold matching types, so each method must only be called on an instance built
 * for it.
 */
package registry;

import app.async.AsyncStepFunction;

import android.content.Context;
import android.os.RemoteException;

import app.marker.ReversedOrder;

import com.google.android.gms.internal.ads.e0_2;
import com.google.android.gms.internal.ads.f_2;
import com.google.android.gms.internal.ads.l_2;
import com.google.android.gms.internal.ads.p2_2;
import com.google.android.gms.internal.ads.z1_2;
import com.google.android.gms.internal.ads.zzbnp;
import com.google.android.gms.internal.ads.zzbuk;
import com.google.android.gms.internal.ads.zzce;

import app.security.BytePair;
import app.security.PendingCall;
import app.security.MessageSink;
import app.security.ByteString2;
import app.security.Payload;

import app.bridge.HandlerBinder;
import app.bridge.MessageHandler;

import app.collection.CompactMap;
import app.concurrent.ListenableFuture;
import app.errors.LoadError;
import app.mediation.MediationAd;
import app.mediation.MediationLoadCallback;
import app.tasks.Completer;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.runtime.AdRuntime;

import app.client.AdConfig;
import app.client.TaskRunnable;

import app.ads.AdMobHandler;
import app.ads.TaskAdapter;
import app.ads.AdUrlUtils;

import app.ads2.AdapterCallback;
import app.ads2.AdapterHolder;
import app.ads2.AdUtil;
import app.ads2.BatchRunner;
import app.ads2.BatchStep;
import app.ads2.CallbackRunnable;
import app.ads2.Component;
import app.ads2.ComponentFactory;
import app.ads2.ConfigListener;
import app.ads2.ConfigTarget;
import app.ads2.ContextComponent;
import app.ads2.EngineCallback;
import app.ads2.EngineHandle;
import app.ads2.EngineSource;
import app.ads2.Flags;
import app.ads2.FutureBatch;
import app.ads2.FutureSource;
import app.ads2.HandlerTable;
import app.ads2.LoadContext;
import app.ads2.LoadCoordinator;
import app.ads2.LoadTask;
import app.ads2.LoadedAdHandler;
import app.ads2.MediationAdWrapper;
import app.ads2.MediationCallbackWrapper;
import app.ads2.RequestTask;
import app.ads2.RequestTaskHolder;
import app.ads2.ResponseListener;
import app.ads2.ResultCallback;
import app.ads2.StateContainer;
import app.ads2.StateTask;
import app.ads2.UrlActionListener;

@SuppressWarnings("unchecked")
public final class TaskDispatcher implements UrlActionListener, EngineCallback, MediationLoadCallback, ResultCallback, FutureSource, ComponentFactory, ConfigListener, BytePair, MessageSink, HandlerBinder {
    /**
     * Read only by onSuccess (cases 5, 6, 8, otherwise default) and onFailure (cases 5, 6,
     * otherwise default).
     */
    public final int kind;
    public final Object primary;
    public final Object secondary;

    /**
     * Kind 10 keeps the application context derived from the argument, plus a new EngineSource,
     * which is the pair createComponent casts to.
     */
    public TaskDispatcher(Context applicationContext) {
        this.kind = 10;
        EngineSource engineSource = new EngineSource();
        this.primary = applicationContext.getApplicationContext();
        this.secondary = engineSource;
    }
    /**
     * Kind 17 keeps the owner and the thread that constructed this object.
     */
    public TaskDispatcher(Object owner) {
        this.kind = 17;
        this.primary = owner;
        this.secondary = Thread.currentThread();
    }
    @Override
    public final Component createComponent() {
        // The engine is fetched from the source on every call and then paired with the stored
        // context.
        p2_2 engine = ((EngineSource) this.secondary).getEngine();
        Context context = (Context) this.primary;
        return new ContextComponent(context, engine);
    }
    @Override
    public final Object onLoaded(Object result) {
        MediationAd ad = (MediationAd) result;
        // A null ad is reported to the adapter callback as a failure and produces null instead of
        // a wrapper.
        if (ad == null) {
            AdUtil.warn("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
            try {
                ((AdapterCallback) this.primary).onFailedWithMessage("Adapter returned null.");
            } catch (RemoteException e) {
                // A RemoteException from the callback is logged and not rethrown, so the method
                // still returns.
                AdUtil.error("", e);
            }
            return null;
        }
        try {
            ((AdapterCallback) this.primary).onAdLoaded(new MediationAdWrapper(ad));
        } catch (RemoteException e2) {
            AdUtil.error("", e2);
        }
        // Only after the callback has been given the wrapped ad is a wrapper around the secondary
        // holder returned.
        return new MediationCallbackWrapper((AdapterHolder) this.secondary);
    }
    @Override
    public final ListenableFuture load() {
        RequestTaskHolder holder = (RequestTaskHolder) this.primary;
        zzbuk request = (zzbuk) this.secondary;
        // The timeout in milliseconds comes from the REQUEST_TIMEOUT_MS flag, and the cast
        // requires that flag to hold a Long.
        long longValue = ((Long) AdConfig.instance.flags.get(Flags.REQUEST_TIMEOUT_MS)).longValue();
        RequestTask task = holder.task;
        // Locking the task makes the started check and set atomic, so only the first caller starts
        // it; later callers receive z1_2.E over the same future and timeout without starting it
        // again.
        synchronized (task) {
            if (task.started) {
                return z1_2.E(task.future, longValue, TimeUnit.MILLISECONDS, task.scheduler);
            }
            // Marking the task started and storing the request both happen before start(), inside
            // the lock.
            task.started = true;
            task.request = request;
            task.start();
            ListenableFuture future = z1_2.E(task.future, longValue, TimeUnit.MILLISECONDS, task.scheduler);
            // The TaskRunnable of kind 9 is attached on l_2.f only on the path that starts the
            // task.
            future.addListener(new TaskRunnable(task, 9), l_2.f);
            return future;
        }
    }

    @Override
    public final void onSuccess(Object result) {
        switch (kind) {
            // Kind 5 sends a null or empty future list straight to a CallbackRunnable of kind 4 on
            // the runner's executor; otherwise it folds each future into chain.
            case 5:
                List list = ((FutureBatch) result).futures;
                ResultCallback callback = (ResultCallback) this.primary;
                BatchRunner runner = (BatchRunner) this.secondary;
                if (list == null || list.isEmpty()) {
                    runner.executor.execute(new CallbackRunnable(callback, 4));
                } else {
                    // The fold starts from z1_2.A(null), and each pass replaces chain using an
                    // AsyncStepFunction and a BatchStep, so list order is preserved; z1_2.H then
                    // attaches an f_2 of kind 6 to the last chain.
                    ListenableFuture chain = z1_2.A(null);
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ListenableFuture future = (ListenableFuture) it.next();
                        chain = z1_2.D(z1_2.y(chain, Throwable.class, new AsyncStepFunction(callback, 1), runner.executor), new BatchStep(runner, callback, future, 0), runner.executor);
                    }
                    z1_2.H(chain, new f_2(runner, callback, 6, null), runner.executor);
                }
                return;
            // Kind 6 passes the stored e0_2 and LoadContext to the result's handler.
            case 6:
                ((LoadedAdHandler) result).handle((e0_2) this.primary, (LoadContext) this.secondary);
                return;
            // Kind 8 reports the primary LoadTask as successful through the coordinator's tracker
            // listener.
            case 8:
                ((LoadCoordinator) this.secondary).tracker.listener.notifySuccess((LoadTask) this.primary);
                return;
            // Every other kind treats the result as a Payload and secondary as a PendingCall, and
            // passes this object on to TaskAdapter.deliver.
            default:
                Payload payload = (Payload) result;
                PendingCall call = (PendingCall) this.secondary;
                TaskAdapter.deliver((TaskAdapter) call.adapter, payload, (Completer) call.completer, this);
                return;
        }
    }

    @Override
    public final boolean onUrlAction(String str) {
        AdMobHandler adMobHandler = AdUrlUtils.handler;
        AdUrlUtils urlUtils = AdRuntime.instance.urls;
        Context context = (Context) this.primary;
        String str2 = (String) this.secondary;
        // Opens the URL with the stored context and string, and reports the action as handled on
        // every call.
        AdUrlUtils.openUrl(context, str2, str);
        return true;
    }
    /**
     * General form: kind, then primary and secondary in argument order.
     */
    public TaskDispatcher(Object obj, Object obj2, int i) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
    }
    // Same as above with the two objects stored the other way round.
    public TaskDispatcher(Object obj, Object obj2, int i, ReversedOrder order) {
        this.kind = i;
        this.secondary = obj;
        this.primary = obj2;
    }
    // The first object is not kept.
    public TaskDispatcher(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.primary = obj2;
        this.secondary = obj3;
    }
    /**
     * Kind 9 builds a StateContainer and a StateTask of kind 13 over it; any other kind gets an
     * empty AtomicReference and an empty CompactMap.
     */
    public TaskDispatcher(int i) {
        this.kind = i;
        if (i != 9) {
            this.primary = new AtomicReference();
            this.secondary = new CompactMap();
            return;
        }
        StateContainer state = new StateContainer();
        this.primary = state;
        this.secondary = new StateTask(state, 13);
    }
    /**
     * Kind 12 wraps both arrays with ByteString2.copyOf, and first and second return them.
     */
    public TaskDispatcher(byte[] bArr, byte[] bArr2) {
        this.kind = 12;
        this.primary = ByteString2.copyOf(bArr);
        this.secondary = ByteString2.copyOf(bArr2);
    }
    /**
     * Requires primary to hold a ByteString2, as the kind 12 constructor sets it.
     */
    @Override
    public final ByteString2 first() {
        return (ByteString2) this.primary;
    }
    @Override
    public final ByteString2 second() {
        return (ByteString2) this.secondary;
    }
    /**
     * Registers the handler in the primary table under the secondary string key and returns that
     * same table, so binds can be chained.
     */
    @Override
    public final HandlerTable bind(MessageHandler handler) {
        ((HandlerTable) this.primary).put((String) this.secondary, handler);
        return (HandlerTable) this.primary;
    }
    /**
     * Applies the stored zzce to the ConfigTarget that is passed in; primary is not used.
     */
    @Override
    public final void onConfig(Object target) {
        ((ConfigTarget) target).apply((zzce) this.secondary);
    }
    /**
     * Converts the error to details for the adapter callback and logs any RemoteException.
     */
    @Override
    public final void onLoadFailed(LoadError error) {
        try {
            ((AdapterCallback) this.primary).onFailed(error.toDetails());
        } catch (RemoteException e) {
            AdUtil.error("", e);
        }
    }
    /**
     * Forwards the message unchanged to the MessageSink held in primary.
     */
    @Override
    public final void send(String message) {
        ((MessageSink) this.primary).send(message);
    }
    @Override
    public final void onFailure(Throwable error) {
        switch (kind) {
            // Kind 5 notifies the callback first and then calls BatchRunner.complete on the
            // runner.
            case 5:
                ResultCallback callback = (ResultCallback) this.primary;
                callback.onFailure(error);
                BatchRunner.complete((BatchRunner) this.secondary);
                return;
            // Kind 6 ignores failures.
            case 6:
                return;
            // Other kinds report the failure for the primary LoadTask to the coordinator's tracker
            // listener.
            default:
                ((LoadCoordinator) this.secondary).tracker.listener.notifyFailure((LoadTask) this.primary, error);
                return;
        }
    }
    /**
     * Sets a zzbnp error on the listener before releasing the engine handle.
     */
    @Override
    public final void onEngineUnavailable() {
        zzbnp error = new zzbnp("Unable to obtain a JavascriptEngine.");
        ((ResponseListener) this.primary).setError(error);
        ((EngineHandle) this.secondary).release();
    }
}
