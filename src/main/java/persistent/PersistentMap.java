/*
 * A persistent map whose builder gives a mutable Map, which build turns back into a PersistentMap.
 */
package persistent;

import java.util.Map;

public interface PersistentMap<K, V> extends Map, markers.Marker {

    interface MapBuilder<K, V> extends Map<K, V>, markers.MutableMapMarker {
        PersistentMap<K, V> build();
    }

    MapBuilder<K, V> builder();
}
