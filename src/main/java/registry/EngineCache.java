/*
 * Holds a map from ClassSetKey to i_2 objects, an atomic slot for a key, and one shared i_2.
 */
package registry;

import app.cache.ClassSetKey;
import app.collection.CompactMap;
import app.common.StringUtil;

import com.bumptech.glide.load.engine.i_2;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class EngineCache {
  public final AtomicReference<ClassSetKey> lastKey = new AtomicReference();

  /**
   * Built with Object.class for all three class arguments and a single-element list.
   */
  public static final i_2<?, ?, ?> emptyEngine = new i_2(Object.class, Object.class, Object.class, Collections.singletonList(new com.bumptech.glide.load.engine.e(Object.class, Object.class, Object.class, Collections.emptyList(), new StringUtil(), null)), null);

  public final CompactMap<ClassSetKey, i_2<?, ?, ?>> engines = new CompactMap();
}
