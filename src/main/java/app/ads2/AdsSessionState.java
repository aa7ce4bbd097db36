/*
 * Holds three values whose meaning depends on a kind fixed by the constructor, and accept()
 * dispatches on that kind when a value arrives. Kind 0 installs a new JS engine into a shared
 * holder under its lock. Kind 1 writes a binder and two strings to a proxy parcel and transacts.
 * Kind 4 holds a record, its clone and a record list, and clone() copies these deeply. Kind 5
 * holds a UserData.Source with an empty set and list. createTaskHandle wraps the instance for the
 * default dispatcher.
 */
package app.ads2;

import android.os.Parcel;

import app.ads.AdLog;

import com.google.firebase.firestore.core.UserData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class AdsSessionState implements ValueCallback, BindingSource, SessionListener {
    // Selects what accept() and clone() do with the three values.
    public final int kind;
    /**
     * valueA and valueB can be reassigned while valueC is final. For kind 0 they are the new
     * engine, the load event and the holder; for kind 1 they are the listener binder and the two
     * strings written to the parcel.
     */
    public Object valueA;
    public Object valueB;
    public final Object valueC;

    public AdsSessionState() {
        this.kind = 4;
        this.valueA = new app.records.Record("", 0L, null);
        this.valueB = new app.records.Record("", 0L, null);
        this.valueC = new ArrayList();
    }

    public AdsSessionState(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.valueA = first;
        this.valueB = second;
        this.valueC = third;
    }

    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                EngineLoadResult result = (EngineLoadResult) obj;
                // The status reset, engine swap and optional report all run while holding the
                // holder's lock. Other code that synchronizes on the same lock therefore sees them
                // as one step.
                synchronized (((JsEngineHolder) valueC).lock) {
                    JsEngineHolder holder = (JsEngineHolder) valueC;
                    holder.status = 0;
                    JsEngine previous = holder.engine;
                    // The old engine is marked destroyable only when one was installed and it is
                    // not the incoming engine. Reloading the same engine leaves it alive.
                    if (!(previous == null || ((JsEngine) valueA) == previous)) {
                        AdLog.logLong("New JS engine is loaded, marking previous one as destroyable.");
                        holder = (JsEngineHolder) valueC;
                        holder.engine.markDestroyable();
                    }
                    holder = (JsEngineHolder) valueC;
                    holder.engine = (JsEngine) valueA;
                    // A report is sent only when the flag is on and a reporter is set. The event
                    // is flagged as loaded before it is built.
                    if (((Boolean) FeatureFlags.JS_ENGINE_REPORTING.get()).booleanValue()) {
                        com.google.android.gms.internal.ads.f0_2 reporter = ((JsEngineHolder) valueC).reporter;
                        if (reporter != null) {
                            EngineLoadEvent event = (EngineLoadEvent) valueB;
                            event.setLoaded(true);
                            reporter.b(event.build());
                        }
                    }
                }
                return;
            case 1:
                BinderProxy proxy = (CallbackProxy) obj;
                Parcel data = proxy.obtainData();
                ParcelHelper.writeBinder(data, (ListenerBinder) valueA);
                data.writeString((String) valueB);
                data.writeString((String) valueC);
                // The parcel carries the binder, then valueB, then valueC, so the receiving side
                // of transaction 2 must read them in that order.
                proxy.transactVoid(2, data);
                return;
            case 2:
                // For kind 2 the value is only cast; nothing is delivered.
                ResultSink sink = (ResultSink) obj;
                return;
            default:
                sink = (ResultSink) obj;
                sink.deliver((ResultValue) valueB);
                return;
        }
    }

    /**
     * Kind 5 starts with an empty HashSet in valueB and an empty list in valueC.
     */
    public AdsSessionState(UserData.Source source) {
        this.kind = 5;
        valueA = source;
        valueB = new HashSet();
        valueC = new ArrayList();
    }

    public AdsSessionState(app.records.Record record) {
        this.kind = 4;
        valueA = record;
        // valueB starts as a clone of the record, so later changes to one do not affect the other.
        valueB = record.clone();
        valueC = new ArrayList();
    }

    public AdsSessionState(JsEngineHolder holder, JsEngine engine, EngineLoadEvent event) {
        this.kind = 0;
        valueC = holder;
        valueA = engine;
        valueB = event;
    }

    public final app.tasks.TaskHandle createTaskHandle() {
        return new app.tasks.TaskHandle(this, app.dispatch.Dispatchers.DEFAULT, false);
    }

    public final Object clone() throws CloneNotSupportedException {
        if (this.kind != 4) {
            return super.clone();
        }
        // The copy is built from a clone of valueA, and its constructor clones that again for
        // valueB; this.valueB is not used. Each record in valueC is then cloned into the copy's
        // fresh list.
        AdsSessionState copy = new AdsSessionState(((app.records.Record) this.valueA).clone());
        for (app.records.Record record : (List<app.records.Record>) this.valueC) {
            ((List) copy.valueC).add(record.clone());
        }
        return copy;
    }
}
