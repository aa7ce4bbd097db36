/*
 * Keeps its own copy of a byte array and compares and hashes by content, so equal byte sequences
 * match; bytes are copied on the way in and again on the way out.
 */
package app.ads2;

import java.util.Arrays;
import java.util.Objects;

public final class ImmutableBytes {

  public final byte[] bytes;

  /**
   * Copies only the first length bytes; a length longer than the source array makes arraycopy
   * throw.
   */
  public ImmutableBytes(byte[] bytes, int length) {
    // defensive copy of bytes
    this.bytes = new byte[length];
    System.arraycopy(bytes, 0, this.bytes, 0, length);
  }

  public static ImmutableBytes wrap(byte[] data) {
    Objects.requireNonNull(data, "data must be non-null");
    return new ImmutableBytes(data, data.length);
  }

  public byte[] toByteArray() {
    byte[] copy = new byte[bytes.length];
    System.arraycopy(bytes, 0, copy, 0, bytes.length);
    return copy;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof ImmutableBytes)) {
      return false;
    }
    ImmutableBytes other = (ImmutableBytes) o;
    return Arrays.equals(other.bytes, bytes);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(bytes);
  }

  @Override
  public String toString() {
    return androidx.activity.f_2.e("Bytes(", util.ByteStrings.format(bytes), ")");
  }
}
