/*
 * Fluent builder that writes fields into the r0_2 message held by the base builder. Each setter
 * returns this so that calls can be chained.
 */
package app.security;

import com.google.android.gms.internal.firebase_auth_api.zzabe;
import com.google.android.gms.internal.firebase_auth_api.zzoa;

import app.builders.ConstructorTag;

/** Builder that sets fields on a {@code r0_2} message. */
public final class KeyFormatBuilder extends KeyBuilderBase implements ProtoBuilder {

  public KeyFormatBuilder() {
    super(com.google.android.gms.internal.firebase_auth_api.r0_2.o());
  }

  public KeyFormatBuilder(ConstructorTag registry) {
    super(com.google.android.gms.internal.firebase_auth_api.r0_2.o());
  }

  /** Sets the required parameters. */
  public KeyFormatBuilder setParams(zzoa entry) {
    // The flag is cleared right after copyMessage, so following setters write into that same copy
    // until dirty is set again; each setter repeats this check.
    if (dirty) {
      copyMessage();
      dirty = false;
    }
    // The cast holds because both constructors give the base the r0_2 message from r0_2.o().
    com.google.android.gms.internal.firebase_auth_api.r0_2.x((com.google.android.gms.internal.firebase_auth_api.r0_2) message, entry);
    return this;
  }

  /** Sets the version. */
  public KeyFormatBuilder setVersion(String version) {
    if (dirty) {
      copyMessage();
      dirty = false;
    }
    com.google.android.gms.internal.firebase_auth_api.r0_2.u((com.google.android.gms.internal.firebase_auth_api.r0_2) message, version);
    return this;
  }

  /** Sets the key data. */
  public KeyFormatBuilder setKeyData(zzabe keyData) {
    if (dirty) {
      copyMessage();
      dirty = false;
    }
    com.google.android.gms.internal.firebase_auth_api.r0_2.w((com.google.android.gms.internal.firebase_auth_api.r0_2) message, keyData);
    return this;
  }
}
