/*
 * Builder whose two constructors both hand the result of u_2.p() to the base as the starting
 * message.
 */
package app.security;

import app.builders.ConstructorTag;

public final class KeyBuilderDefault extends KeyBuilderBase implements ProtoBuilder {
  public KeyBuilderDefault() {
    super(com.google.android.gms.internal.firebase_auth_api.u_2.p());
  }

  public KeyBuilderDefault(
      ConstructorTag registry) {
    super(com.google.android.gms.internal.firebase_auth_api.u_2.p());
  }

}
