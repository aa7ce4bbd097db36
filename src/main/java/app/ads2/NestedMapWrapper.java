/*
 * Wraps a map of value sources and, on each get, builds a new snapshot of the sources' current
 * values.
 */
package app.ads2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** 
 * Builds an unmodifiable map holding the value supplied by each entry's source.
 */
public final class NestedMapWrapper extends MapSourceFactory {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        InstanceHolder.create(Collections.emptyMap());
    }

    public NestedMapWrapper(Map inner) {
        super(inner);
    }

    /**
     * Creates a builder.
     */
    public static MapFactoryBuilder newBuilder(int size) {
        return new MapFactoryBuilder(size);
    }

    @Override
    public final Map get() {
        int size = sources.size();
        // LinkedHashMap keeps the sources' iteration order, and MapSizing.capacity sizes it from
        // the entry count. Every call asks each source again, so results can differ between calls.
        Map map = new LinkedHashMap<>(MapSizing.capacity(size));
        for (Map.Entry entry : (Set<Map.Entry>) sources.entrySet()) {
            map.put(entry.getKey(), ((ValueSource) entry.getValue()).get());
        }
        return Collections.unmodifiableMap(map);
    }
}
