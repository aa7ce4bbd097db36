package app.security;

import java.nio.ByteBuffer;

import app.security.KeyFormat;

/** AES-CMAC key made of its {@link AesCmacParameters} and an id requirement. */
public final class AesCmacParamsKey extends AesCmacKeyBase {
  public final AesCmacParameters parameters;
  public final Integer idRequirement;

  /** Creates an AES-CMAC key from the given {@code parameters} with {@code idRequirement}. */
  public AesCmacParamsKey(
      AesCmacParameters parameters,
      Integer idRequirement) {
    this.parameters = parameters;
    this.idRequirement = idRequirement;
  }

  @Override
  public MacParameters getParameters() {
    return parameters;
  }

  @Override
  public KeyFormat getKeyPolicy() {
    return parameters;
  }

  /**
   * Empty for NO_PREFIX, else five bytes: a marker byte, then idRequirement as a big-endian int.
   * TINK with id 258 gives 01 00 00 01 02.
   */
  @Override
  public ByteString2 toOutputPrefix() {
    AesCmacVariant variant = parameters.variant;
    if (variant == AesCmacVariant.NO_PREFIX) {
      return ByteString2.of(new byte[0]);
    }
    // CRUNCHY and LEGACY share marker 0 and TINK uses 1; idRequirement must be non-null for all
    // three.
    if (variant != AesCmacVariant.CRUNCHY && variant != AesCmacVariant.LEGACY) {
      if (variant != AesCmacVariant.TINK) {
        throw new IllegalStateException("Unknown AesCmacParameters.Variant: ".concat(parameters.variant.name));
      }
      return ByteString2.of(
          ByteBuffer.allocate(5).put((byte) 1).putInt(idRequirement.intValue()).array());
    }
    return ByteString2.of(
        ByteBuffer.allocate(5).put((byte) 0).putInt(idRequirement.intValue()).array());
  }
}
