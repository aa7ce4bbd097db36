/*
 * Returns the empty persistent map held by PersistentMapHolder.INSTANCE.
 */
package persistent;

import implementation.PersistentMapHolder;

public final class PersistentCollections {
    public static final <K, V> PersistentMap<K, V> empty() {
        return PersistentMapHolder.INSTANCE.empty();
    }
}
