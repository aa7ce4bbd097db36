/*
 * A Runnable that performs one of several deferred actions chosen by mode, using four untyped
 * fields whose meaning changes with mode. Mode 0 builds a string map from an optional base map, an
 * action name and key/value pairs, then passes it to the reporter's a. Modes 1 to 3 forward their
 * fields to handlers on other objects. Any other mode, which the four-argument constructor sets as
 * 4, has a measurement client bundle an event for a package. If the availability result is
 * non-zero, the receiver is answered with an empty byte array instead.
 */
package app.async;

import android.text.TextUtils;
import android.util.Pair;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzaw;

import e9.s0_2;

import j$.util.concurrent.ConcurrentHashMap;

import j9.o5_2;
import j9.x3_2;

import java.util.Map;

import app.ads2.am0;
import app.ads2.e32;
import app.ads2.j32;
import app.ads2.m32;
import app.ads2.m51;
import app.ads2.mz1;
import app.ads2.n21;
import app.ads2.nz1;
import app.ads2.s32;
import app.ads2.sl0;
import app.ads2.ss0;
import app.ads2.t32;
import app.ads2.tv0;
import app.ads2.uy1;
import app.ads2.vv0;
import app.ads2.yl0;
import app.ads2.yz1;

public final class DispatchRunnable implements Runnable {

    public final int mode;

    public final Object target;
    public final Object source;
    public final Object extra;
    public final Object name;

    /**
     * Fixing mode at 4 sends run to the default branch, while the other constructor leaves mode to
     * the caller.
     */
    public DispatchRunnable(AppMeasurementDynamiteService service, s0_2 receiver, zzaw event, String packageName) {
        this.mode = 4;
        this.target = service;
        this.source = receiver;
        this.extra = event;
        this.name = packageName;
    }

    /**
     * target is the last parameter here, even though it is the first field declared, so callers
     * must pass the arguments in this order.
     */
    public DispatchRunnable(Object source, Object extra, Object name, Object target, int mode) {
        this.mode = mode;
        this.source = source;
        this.extra = extra;
        this.name = name;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                {
                    am0 reporter = (yl0) source;
                    sl0 eventParams = (sl0) extra;
                    String action = (String) name;
                    Pair[] pairs = (Pair[]) target;
                    Map map;
                    // Without eventParams, a copy of reporter.a is filled, so the reporter's own
                    // map stays unchanged. With eventParams, its map is written to directly.
                    if (eventParams == null) {
                        map = new ConcurrentHashMap<>(reporter.a);
                    } else {
                        map = eventParams.a;
                    }
                    if (!TextUtils.isEmpty("action") && !TextUtils.isEmpty(action)) {
                        map.put("action", action);
                    }
                    // Pairs with a null or empty key or value are skipped. A later pair with the
                    // same key overwrites an earlier entry, including action.
                    for (Pair pair : pairs) {
                        String first = (String) pair.first;
                        String second = (String) pair.second;
                        if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)) {
                            map.put(first, second);
                        }
                    }
                    reporter.a(map, false);
                    return;
                }
            case 1:
                {
                    vv0 verifier = ((tv0) source).d;
                    vv0.c((m51) extra, (com.google.android.gms.internal.ads.e0_2) name, (ss0) target);
                    return;
                }
            case 2:
                {
                    Pair pair = (Pair) extra;
                    mz1 listener = ((uy1) source).b.h;
                    int windowIndex = (Integer) pair.first;
                    m32 periodId = (m32) pair.second;
                    e32 loadInfo = (e32) name;
                    j32 loadData = (j32) target;
                    yz1 collector = (yz1) listener;
                    // The event info for this window index and period id is built once, then given
                    // both to z and to the b4.a_2 object passed with 1001.
                    nz1 eventInfo = collector.B(windowIndex, periodId);
                    collector.z(eventInfo, 1001, new b4.a_2(eventInfo, loadInfo, loadData));
                    return;
                }
            case 3:
                ((t32) extra).e(((s32) source).a, (e32) name, (j32) target);
                return;
            default:
                {
                    o5_2 client = ((AppMeasurementDynamiteService) target).F.z();
                    s0_2 receiver = (s0_2) source;
                    zzaw event = (zzaw) extra;
                    String packageName = (String) name;
                    client.l();
                    client.a_7();
                    n21 checker = ((x3_2) client.G).B();
                    // A non-zero result from c with 12451000 takes the logged not-bundling path.
                    // On that path the receiver is still answered, but with an empty byte array.
                    if (k8.d_2.b.c(((x3_2) checker.G).F, 12451000) != 0) {
                        ((x3_2) client.G).w().O.a("Not bundling data. Service unavailable or out of date");
                        ((x3_2) client.G).B().Q(receiver, new byte[0]);
                    } else {
                        client.E(new o7.b_2(client, event, packageName, receiver, 2));
                    }
                    return;
                }
        }
    }
}
