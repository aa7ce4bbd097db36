/*
 * Presents a BackingMap's key-value pairs as a Set of entries, and every operation reads or writes
 * that map directly.
 */
package app.security;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/** A view over the members of a {@code BackingMap}. */
public final class EntrySetView extends AbstractSet<Map.Entry<Comparable<?>, Object>> {
  public EntrySetView(BackingMap map) {
    this.map = map;
  }

  @Override
  public boolean add(Map.Entry<Comparable<?>, Object> entry) {
    // If the key exists with a different value, contains is false, so putEntry replaces the value
    // and add returns true.
    if (!contains(entry)) {
      map.putEntry((Comparable) entry.getKey(), entry.getValue());
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void clear() {
    map.clear();
  }

  @Override
  public boolean contains(Object entry) {
    Map.Entry<?, ?> realEntry = (Map.Entry<?, ?>) entry;
    Object other = map.get(realEntry.getKey());
    Object mine = realEntry.getValue();
    // A null entry value matches whenever map.get returns null.
    return (other == mine) || ((other != null) && other.equals(mine));
  }

  @Override
  public Iterator<Map.Entry<Comparable<?>, Object>> iterator() {
    return new EntryIterator(map);
  }

  @Override
  public boolean remove(Object entry) {
    Map.Entry<?, ?> realEntry = (Map.Entry<?, ?>) entry;
    // An entry with the right key but another value is not removed.
    if (contains(entry)) {
      map.remove(realEntry.getKey());
      return true;
    } else {
      return false;
    }
  }

  @Override
  public int size() {
    return map.size();
  }

  public final BackingMap map;
}
