/*
 * An async step selected by the kind given at construction, with owner cast to a different type in
 * each case. Kind 0 requests a named click-signal string from the generator and hands it to
 * NasUriAppender for the incoming Uri. Kind 1 passes a Throwable to owner's n. Kind 2 sends a
 * request either to a remote call or straight to a wrapped zzdyo, then attaches a per-caller zzdyo
 * handler. Kind 3 assembles an ordered list of signal sources and runs h11 on the given Bundle.
 * Kind 4 substitutes a fallback value, and any other kind returns owner itself.
 */
package app.async;

import android.content.Context;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;

import app.async.c_2;

import com.google.android.gms.internal.ads.a2;
import com.google.android.gms.internal.ads.z1_2;
import com.google.android.gms.internal.ads.zzbuo;
import com.google.android.gms.internal.ads.zzbvg;
import com.google.android.gms.internal.ads.zzdyo;
import com.google.android.gms.internal.ads.zzfvx;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;

import app.ads.l1_2;

import app.ads2.b21;
import app.ads2.cz;
import app.ads2.d31;
import app.ads2.di_2;
import app.ads2.e40;
import app.ads2.f11;
import app.ads2.gg1;
import app.ads2.h01;
import app.ads2.h11;
import app.ads2.hp0;
import app.ads2.i21;
import app.ads2.i40;
import app.ads2.ip0;
import app.ads2.j01;
import app.ads2.jp0;
import app.ads2.jy;
import app.ads2.k21;
import app.ads2.m81;
import app.ads2.mg1;
import app.ads2.p21;
import app.ads2.pg1;
import app.ads2.t11;
import app.ads2.u2_2;
import app.ads2.vl0;
import app.ads2.w11;
import app.ads2.y21;
import app.ads2.z11;
import app.ads2.zx;

public final class AsyncStepFunction implements gg1 {
    public final int kind;
    public final Object owner;

    public AsyncStepFunction(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final xa.a_2 e(Object arg) throws JSONException {
        switch (kind) {
            case 0:
                {
                    c_2 generator = (c_2) owner;
                    Uri uri = (Uri) arg;
                    // NasUriAppender returns uri unchanged when the string it receives is null or
                    // empty, and otherwise adds that string as the nas query parameter.
                    return z1_2.C(generator.s4("google.afma.nativeAds.getPublisherCustomRenderedClickSignals"),
                            new NasUriAppender(uri), generator.L);
                }
            case 1:
                ((mg1) owner).n((Throwable) arg);
                // The Throwable goes only to owner's n, and the value passed on from this case is
                // null.
                return z1_2.A(null);
            case 2:
                {
                    jp0 service = (jp0) owner;
                    zzbuo request = (zzbuo) arg;
                    String requestUrl = request.K;
                    l1_2 utils = r7.o_2.C.c;
                    xa.a_2 future;
                    // When l1_2.b returns true for the request URL, the remote call is skipped and
                    // a zzdyo is wrapped in a2 instead. Otherwise the remote call runs on
                    // service.a, with hp0.a registered for ExecutionException on service.b.
                    if (l1_2.b(requestUrl)) {
                        zzdyo forceLocal = new zzdyo("Ads service proxy force local");
                        future = new a2(forceLocal);
                    } else {
                        xa.a_2 remote = z1_2.B(new di_2(service, request, 7), service.a);
                        Class<ExecutionException> executionFailure = ExecutionException.class;
                        pg1 executor = service.b;
                        future = z1_2.y(remote, executionFailure, hp0.a, executor);
                    }
                    Class<zzdyo> proxyFailure = zzdyo.class;
                    // The calling uid is read here, on the thread running this step, and captured
                    // into ip0. Binder calling identity belongs to the current incoming
                    // transaction, so it could not be read later from an executor thread. The
                    // zzdyo handler is attached after the branch, so it covers both paths.
                    int callingUid = Binder.getCallingUid();
                    return z1_2.y(future, proxyFailure, new ip0(service, request, callingUid), service.b);
                }
            case 3:
                {
                    e40 component = (e40) owner;
                    Bundle bundle = (Bundle) arg;
                    Context context = (Context) component.b.b.G;
                    ya.a_2.q0(context);
                    cz executor = com.google.android.gms.internal.ads.l_2.a;
                    ya.a_2.q0(executor);
                    ya.a_2.q0(component.a.b());
                    k21 baseSource = new k21(executor);
                    ScheduledExecutorService scheduler = (ScheduledExecutorService) component.b.n.b();
                    j01 timedBaseSource = new j01(baseSource, 0L, scheduler);
                    ScheduledExecutorService delayScheduler = (ScheduledExecutorService) component.b.n.b();
                    ya.a_2.q0((Context) component.b.b.G);
                    f11 delayedSource = y21.a(new p21(delayScheduler), (ScheduledExecutorService) component.b.n.b());
                    zx state = new zx();
                    Context sourceContext = (Context) component.b.b.G;
                    ya.a_2.q0(sourceContext);
                    ScheduledExecutorService contextScheduler = (ScheduledExecutorService) component.b.n.b();
                    u2_2 requestInfo = component.a;
                    int requestFlags = requestInfo.a;
                    zzbvg requestParcel = (zzbvg) requestInfo.b;
                    boolean firstOption = requestParcel.Q;
                    boolean secondOption = requestParcel.P;
                    // t11 receives the request flags from component.a, plus the Q and P booleans
                    // of the zzbvg carried in component.a.b, in that order.
                    t11 contextSource = new t11(state, sourceContext, contextScheduler, executor, requestFlags, firstOption, secondOption);
                    ScheduledExecutorService contextTimerScheduler = (ScheduledExecutorService) component.b.n.b();
                    j01 timedContextSource = new j01(contextSource, 0L, contextTimerScheduler);
                    d31 executorSource = new d31(executor);
                    ScheduledExecutorService executorTimerScheduler = (ScheduledExecutorService) component.b.n.b();
                    j01 timedExecutorSource = new j01(executorSource, 0L, executorTimerScheduler);
                    ya.a_2.q0((Context) component.b.b.G);
                    ya.a_2.q0(component.a.b());
                    z11 lastSource = new z11(executor);
                    // All six slots are filled in index order before the array is passed on. The
                    // order of sources handed to zzfvx.w is therefore the five named sources
                    // first, then extraSources 0 to 5.
                    f11[] extraSources = new f11[6];
                    ya.a_2.q0((Context) component.b.b.G);
                    extraSources[0] = new i21(executor);
                    extraSources[1] = component.d();
                    extraSources[2] = component.c();
                    u2_2 currentRequest = component.a;
                    i40 graph = component.b;
                    int currentFlags = currentRequest.a;
                    ya.a_2.q0((Context) graph.b.G);
                    jy firstStore = (jy) component.b.i0.b();
                    ScheduledExecutorService storeScheduler = (ScheduledExecutorService) component.b.n.b();
                    ya.a_2.q0(component.a.b());
                    extraSources[3] = new com.google.android.gms.internal.ads.c0_2(firstStore, storeScheduler, executor);
                    // Slot 4 takes a source already held in the component graph, while the other
                    // five slots are newly constructed here.
                    extraSources[4] = (f11) component.b.L0.b();
                    ya.a_2.q0(component.a.b());
                    jy secondStore = (jy) component.b.i0.b();
                    ScheduledExecutorService secondStoreScheduler = (ScheduledExecutorService) component.b.n.b();
                    extraSources[5] = new b21(secondStore, secondStoreScheduler, executor);
                    zzfvx sources = zzfvx.w(timedBaseSource, delayedSource, timedContextSource, timedExecutorSource, lastSource, extraSources);
                    m81 signalConfig = (m81) component.c.b();
                    vl0 reporter = (vl0) component.b.a0.b();
                    // The result of this case is whatever h11.a returns for the Bundle after it
                    // has been converted by s7.p_2.f.a.g.
                    return new h11(context, executor, sources, signalConfig, reporter).a(s7.p_2.f.a.g(bundle));
                }
            case 4:
                {
                    w11 fallback = (w11) owner;
                    Throwable error = (Throwable) arg;
                    String signal = fallback.b;
                    // The Throwable is not inspected, so every failure gives the same h01, built
                    // from fallback.b and 1.
                    return z1_2.A(new h01(signal, 1));
                }
            default:
                // Any kind outside 0 to 4 ignores arg and returns owner, which must already be an
                // xa.a_2 or the cast throws ClassCastException.
                return (xa.a_2) owner;
        }
    }
}
