/*
 * Set type tagged with the persistent marker, adding no methods of its own.
 */
package persistent;

import java.util.Collection;
import java.util.Set;

public interface PersistentSet<E> extends Set<E>, Collection<E>, markers.Marker {
}
