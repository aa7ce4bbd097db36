/*
 * Keeps resource class and encoder pairs in insertion order and finds an encoder by class.
 */
package registry;

import java.util.ArrayList;

import app.codec.Encoder;

public final class EncoderRegistry {
  public final ArrayList<EncoderEntry<?>> entries = new ArrayList();

  /**
   * Returns the first entry whose class equals the requested class or is a supertype of it, so
   * earlier registrations win; for example, an entry for Object matches every class. Returns null
   * when nothing matches.
   */
  @SuppressWarnings("unchecked")
  public final synchronized <Z> Encoder<Z> get(Class<Z> resourceClass) {
    int size = entries.size();
    for (int i = 0; i < size; i++) {
      EncoderEntry<?> entry = entries.get(i);
      if (entry.resourceClass.isAssignableFrom(resourceClass)) {
        return (Encoder<Z>) entry.encoder;
      }
    }
    return null;
  }

  public static final class EncoderEntry<T> {
    public EncoderEntry(Class<T> cls, Encoder<T> encoder) {
      this.resourceClass = cls;
      this.encoder = encoder;
    }

    public final Class<T> resourceClass;
    public final Encoder<T> encoder;
  }
}
