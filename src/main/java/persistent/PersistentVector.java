/*
 * Persistent list whose edits, such as plus, minus, insertAt, setAt, removeAt and filter, each
 * return a PersistentVector, not the boolean or old element that java.util.List returns. builder
 * gives a mutable List, and its build converts it back into a PersistentVector.
 */
package persistent;

import functions.Predicate;

import java.util.Collection;
import java.util.List;

public interface PersistentVector<E> extends PersistentList<E>, Collection<E>, markers.Marker {

    interface Builder<E> extends List<E>, Collection<E>, markers.MutableListMarker, markers.MutableCollectionMarker {
        PersistentVector<E> build();
    }

    Builder<E> builder();

    PersistentVector<E> filter(Predicate<? super E, Boolean> predicate);

    PersistentVector<E> insertAt(int i, E e);

    PersistentVector<E> minus(E e);

    PersistentVector<E> minusAll(Collection<? extends E> collection);

    PersistentVector<E> plus(E e);

    PersistentVector<E> plusAll(Collection<? extends E> collection);

    PersistentVector<E> removeAt(int i);

    PersistentVector<E> setAt(int i, E e);
}
