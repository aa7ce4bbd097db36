/*
 * Groups transcoder entries into named buckets, with keys recording bucket order. getOrAddEntries
 * creates a key and its list on first use and returns the stored list for callers to fill.
 * getResourceClasses walks the buckets in key order and collects each distinct resource class that
 * fits the requested data class and target class. Both methods lock the registry.
 */
package registry;

import app.codec.Transcoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class TranscoderRegistry {
  public final ArrayList<String> keys = new ArrayList();

  public final HashMap<String, List<TranscoderEntry<?, ?>>> entries = new HashMap();

  @SuppressWarnings("unchecked")
  public final synchronized <T, R> List<Class<R>> getResourceClasses(Class<T> dataClass, Class<R> resourceClass) {
    ArrayList<Class<R>> result = new ArrayList<>();
    for (String key : keys) {
      List<TranscoderEntry<?, ?>> list = entries.get(key);
      if (list == null) {
        continue;
      }
      for (TranscoderEntry<?, ?> entry : list) {
        // For example, asking with (String, Object) collects, once each, the resource classes of
        // entries whose data class is String or a supertype of it.
        if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass) && !result.contains(entry.resourceClass)) {
          result.add((Class<R>) entry.resourceClass);
        }
      }
    }
    return result;
  }

  public final synchronized List<TranscoderEntry<?, ?>> getOrAddEntries(String key) {
    // keys only grows, keeping first-insertion order with no duplicates.
    if (!keys.contains(key)) {
      keys.add(key);
    }
    List<TranscoderEntry<?, ?>> list = entries.get(key);
    if (list == null) {
      list = new ArrayList<>();
      entries.put(key, list);
    }
    return list;
  }

  public static final class TranscoderEntry<T, R> {
    public TranscoderEntry(Class<T> cls, Class<R> cls2, Transcoder<T, R> transcoder) {
      this.dataClass = cls;
      this.resourceClass = cls2;
      this.transcoder = transcoder;
    }

    public final Class<T> dataClass;
    public final Class<R> resourceClass;
    public final Transcoder<T, R> transcoder;
  }
}
