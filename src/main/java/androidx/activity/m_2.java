package androidx.activity;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class m_2 {
    public boolean d;
    public final Executor a;
    public final ci.a_2<sh.e> b;
    public final Object c;
    public final ArrayList e;

    public m_2(Executor executor, ci.a_2<sh.e> callback) {
        // a_2 holds an abstract base with many unrelated hooks. Only a few methods have bodies. E
        // rejects classes that cannot be instantiated. r and y act as a network call callback: a
        // non-null body or a throwable ends up in l0, and an empty response is first turned into
        // an ApiError by parsing its error body. a and v look up component providers through l and
        // q. The remaining members are abstract, or return null, or do nothing by default.
        a = executor;
        b = callback;
        c = new Object();
        e = new ArrayList<>();
    }

    // Marks this as done and runs every pending callback once
    public final void a() {
        // The callbacks run while lock c is held, so they execute on the calling thread and not on
        // executor a.
        synchronized (c) {
            d = true;
            for (ci.a_2 pending : (ArrayList<ci.a_2>) e) {
                pending.B();
            }
            e.clear();
        }
    }
}
