/*
 * Persistent set whose plus and minus each return a set of the same type instead of a boolean.
 */
package persistent;

import java.util.Collection;

public interface PersistentSetEdit<E> extends PersistentSet<E>, Collection<E>, markers.Marker {
    PersistentSetEdit<E> minus(E e);

    PersistentSetEdit<E> plus(E e);
}
