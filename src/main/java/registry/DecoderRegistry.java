/*
 * Keeps an ordered list of entries, each pairing a data class with its decoder; callers add to and
 * read the public list directly.
 */
package registry;

import app.codec.Decoder;

import java.util.ArrayList;

public final class DecoderRegistry {
  public final ArrayList<DecoderEntry<?>> entries = new ArrayList<>();

  public static final class DecoderEntry<T> {
    public DecoderEntry(Class<T> cls, Decoder<T> decoder) {
      this.dataClass = cls;
      this.decoder = decoder;
    }

    public final Class<T> dataClass;
    public final Decoder<T> decoder;
  }
}
