/*
 * Base for a back callback with an enabled flag a, cancellable a_2 entries in b, and an optional
 * change callback c. b() cancels every entry, and c() updates the flag and then notifies c.
 */
package androidx.activity;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class n_2 {
    public ci.a_2<sh.e> c;
    public boolean a;
    public final CopyOnWriteArrayList<a_2> b;

    public n_2(boolean enabled) {
        a = enabled;
        b = new CopyOnWriteArrayList<>();
    }

    public abstract void a();

    public final void b() {
        Iterator<a_2> iterator = b.iterator();
        while (iterator.hasNext()) {
            iterator.next().cancel();
        }
    }

    public final void c(boolean enabled) {
        a = enabled;
        ci.a_2<sh.e> callback = this.c;
        // When no change callback is set, c() only updates the flag.
        if (callback != null) {
            callback.B();
        }
    }
}
