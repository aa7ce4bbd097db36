/*
 * Abstract map base that builds its entry-set and values views on first request and caches them,
 * so later calls return the same view objects instead of new ones.
 */
package app.ads2;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Set;

public abstract class CachingMap extends AbstractMap {
    public transient com.google.android.gms.internal.ads.j0_2 entrySetCache;
    /**
     * Both caches are transient, so they are not serialized and are rebuilt on demand after
     * deserialization.
     */
    public transient MapValues valuesCache;

    @Override
    public final Set entrySet() {
        com.google.android.gms.internal.ads.j0_2 cached = entrySetCache;
        if (cached == null) {
            // The entry set is built around this map cast to l0_2, so entrySet only works when the
            // runtime instance is of that type.
            com.google.android.gms.internal.ads.l0_2 self = (com.google.android.gms.internal.ads.l0_2) this;
            return entrySetCache = new com.google.android.gms.internal.ads.j0_2(self);
        }
        return cached;
    }

    @Override
    public final Collection values() {
        MapValues cached = valuesCache;
        if (cached == null) {
            cached = new MapValues(this);
            valuesCache = cached;
        }
        return cached;
    }
}
