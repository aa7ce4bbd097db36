/*
 * A Runnable that does one of several unrelated jobs, chosen by the id given to the constructor,
 * on the payload passed with it. G is cast to the type that case expects, so id and payload must
 * match or the cast fails. Case 1 clears a tracker's flags under two locks. Case 2 runs a CREATE
 * TABLE statement on the payload's database. Case 3 runs the performance setup in a(). Case 4
 * gives each listener an instance, and any other id calls every callback of a notifier.
 */
package androidx.activity;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.firebase.perf.config.ConfigurationConstants$LogSourceName;
import com.google.protobuf.GeneratedMessageLite;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class l_2 implements Runnable {
    public final int F;
    public final Object G;

    // Finishes the performance transport setup and then hands queued events to the executor
    private final void a() {
        yd.d_2 manager = (yd.d_2) G;
        ya.d_2 app = manager.I;
        app.b();
        // The application context is stored in O and its package name in T; both are read again
        // further down.
        manager.T = (manager.O = app.a).getPackageName();
        manager.P = qd.a_2.e();
        Context context = manager.O;
        TimeUnit unit = TimeUnit.MINUTES;
        zd.c_2 rate = new zd.c_2(100L, 1L, unit);
        manager.Q = new yd.c_2(context, rate);
        manager.R = pd.a_2.a();
        Object sharedState = yd.a_2.d;
        fd.b_2<x6.f_2> factoryProvider = manager.L;
        qd.a_2 config = manager.P;
        Objects.requireNonNull(config);
        ConfigurationConstants$LogSourceName cachedName = ConfigurationConstants$LogSourceName.H;
        ConfigurationConstants$LogSourceName logSourceName;
        // The shared LogSourceName is created lazily under the class lock, so concurrent callers
        // end up using the same instance.
        synchronized (ConfigurationConstants$LogSourceName.class) {
            if (ConfigurationConstants$LogSourceName.H == null) {
                ConfigurationConstants$LogSourceName.H = new ConfigurationConstants$LogSourceName();
            }
            logSourceName = ConfigurationConstants$LogSourceName.H;
        }
        Objects.requireNonNull(logSourceName);
        // If the remote value "fpr_log_source" is unset, the default -1 is looked up in the map. A
        // known id selects its name and also stores it in config.c. Otherwise the name cached by
        // config.d is used, or "FIREPERF" when nothing is cached.
        long longValue = config.a.getRemoteConfigValueOrDefault("fpr_log_source", -1L).longValue();
        Map<Long, String> logSourceNames = ConfigurationConstants$LogSourceName.I;
        String sourceName;
        if (logSourceNames.containsKey(longValue) && (sourceName = logSourceNames.get(longValue)) != null) {
            config.c.e("com.google.firebase.perf.LogSourceName", sourceName);
        } else {
            zd.b_2<String> cached = config.d(logSourceName);
            if (cached.c()) {
                sourceName = cached.b();
            } else {
                sourceName = "FIREPERF";
            }
        }
        manager.M = new yd.a_2(factoryProvider, sourceName);
        pd.a_2 stateMonitor = manager.R;
        yd.d_2 instance = yd.d_2.X;
        // The singleton is registered only through a WeakReference, so being in stateMonitor.K
        // does not keep it from being collected. The add happens under K's own lock.
        WeakReference reference = new WeakReference<>(instance);
        synchronized (stateMonitor.K) {
            stateMonitor.K.add(reference);
        }
        com.google.firebase.perf.v1.c_2.a_2 appInfo = com.google.firebase.perf.v1.c_2.T();
        manager.S = appInfo;
        ya.d_2 currentApp = manager.I;
        currentApp.b();
        String appId = currentApp.c.b;
        // u() is called on each builder before every write to its G message.
        appInfo.u();
        com.google.firebase.perf.v1.c_2.I(appInfo.G, appId);
        GeneratedMessageLite.a_2 androidInfo = com.google.firebase.perf.v1.a_2.O();
        String packageName = manager.T;
        androidInfo.u();
        com.google.firebase.perf.v1.a_2.I((com.google.firebase.perf.v1.a_2) androidInfo.G, packageName);
        androidInfo.u();
        com.google.firebase.perf.v1.a_2.J((com.google.firebase.perf.v1.a_2) androidInfo.G);
        Context appContext = manager.O;
        String version = "";
        // The version stays the empty string when the package lookup throws NameNotFoundException
        // or versionName is null.
        try {
            String versionName = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
            if (versionName != null) {
                version = versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {}
        androidInfo.u();
        com.google.firebase.perf.v1.a_2.K((com.google.firebase.perf.v1.a_2) androidInfo.G, version);
        appInfo.u();
        // s() builds the Android info message, which is then set on the application info.
        com.google.firebase.perf.v1.c_2.M(appInfo.G, (com.google.firebase.perf.v1.a_2) androidInfo.s());
        // H is set before the queue is drained. Each queued event is handed to executor N as an
        // xc.m_2 task with id 4.
        manager.H.set(true);
        while (!manager.G.isEmpty()) {
            yd.b_2 event = manager.G.poll();
            // The null check covers a poll that returns nothing even though isEmpty had just
            // reported entries.
            if (event != null) {
                manager.N.execute(new xc.m_2(manager, event, 4));
            }
        }
    }

    @Override
    public final void run() {
        switch (F) {
            case 1:
                {
                    j4.m_2 tracker = (j4.m_2) G;
                    // The tracker is locked first and the observed set second. Inside, every entry
                    // of b becomes false and d becomes true.
                    synchronized (tracker) {
                        tracker.f = false;
                        j4.m_2.b_2 observed = tracker.h;
                        synchronized (observed) {
                            Arrays.fill(observed.b, false);
                            observed.d = true;
                        }
                    }
                    return;
                }
            case 2:
                ((com.google.firebase.firestore.local.n_2) G).a
                        .execSQL("CREATE TABLE remote_documents (path TEXT PRIMARY KEY, contents BLOB)");
                return;
            case 3:
                a();
                return;
            case 4:
                {
                    af.d_2 owner = (af.d_2) G;
                    // Every listener of owner.a receives the same getInstance() value, in
                    // iteration order.
                    Iterator<bf.d_2> iterator = owner.a.getListeners().iterator();
                    while (iterator.hasNext()) {
                        iterator.next().i(owner.a.getInstance());
                    }
                    return;
                }
            default:
                {
                    com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.a_2 notifier = (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.a_2) G;
                    int staticValue = com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.b_2.c;
                    // Each callback in notifier.b is called once, in list order, on the running
                    // thread.
                    for (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.a_2.a_3 callback : (ArrayList<com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.a_2.a_3>) notifier.b) {
                        callback.a();
                    }
                    return;
                }
        }
    }

    /**
     * The payload comes first and the task id second; the id picks the branch in run().
     */
    public l_2(Object payload, int taskId) {
        F = taskId;
        G = payload;
    }
}
