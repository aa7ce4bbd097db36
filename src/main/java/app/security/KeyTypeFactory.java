/*
 * Builds a primitive from a key message whose concrete class is fixed by the variant number given
 * at construction. Variants 0, 1 and 2 each cast to their own message class, and any other value
 * falls to the default branch. Case 1 looks up its primitive in KeyManagerRegistry by name. Case 2
 * rebuilds an EC private key, taking its curve, hash and encoding from CurveUtil.
 */
package app.security;

import java.security.GeneralSecurityException;
import java.security.interfaces.ECPrivateKey;

import app.ads2.RawKey;

/** Creates a primitive from one of several key protos, chosen by {@code variant}. */
public final class KeyTypeFactory extends KeyTypeBase {
  public KeyTypeFactory(Class<?> keyManagerClass, int variant) {
    super(keyManagerClass);
    this.variant = variant;
  }

  @Override
  public Object createPrimitive(ProtoMessage keyMaterial) throws GeneralSecurityException {
    // If variant does not match the message actually passed, the cast fails with
    // ClassCastException rather than a GeneralSecurityException.
    switch (variant) {
      case 0:
        com.google.android.gms.internal.firebase_auth_api.r_2 protoAesEax = 
            (com.google.android.gms.internal.firebase_auth_api.r_2) keyMaterial;
        return new KeyedPrimitive(protoAesEax.s().Q(), protoAesEax.r().n());
      case 1:
        com.google.android.gms.internal.firebase_auth_api.z0_2 protoAesGcm = 
            (com.google.android.gms.internal.firebase_auth_api.z0_2) keyMaterial;

        String primitiveName = protoAesGcm.r().r();
        // The same name both selects the registry entry and is passed to getPrimitive.
        PrimitiveKeyManager keyManager =
            KeyManagerRegistry.get(primitiveName).getPrimitive(primitiveName);

        return new DelegatingPrimitive(protoAesGcm.r().n(), keyManager);
      case 2:
        com.google.android.gms.internal.firebase_auth_api.f0_2 protoEcdsa = 
            (com.google.android.gms.internal.firebase_auth_api.f0_2) keyMaterial;

        com.google.android.gms.internal.firebase_auth_api.e0_2 keyFormat =
            protoEcdsa.r().o();

        com.google.android.gms.internal.firebase_auth_api.h0_2 params = keyFormat.r();

        ECPrivateKey privateKey =
            EcKeyUtil.privateKeyOf(
                CurveUtil.curveOf(params.s()),
                protoEcdsa.s().Q());

        TemplateKeyHelper params2 =
            new TemplateKeyHelper(keyFormat.n().q());

        return new EcPrivateKeyPrimitive(
            privateKey,
            params.q().Q(),
            CurveUtil.hashOf(params.u()),
            CurveUtil.encodingOf(keyFormat.w()),
            params2);
      // Every variant other than 0, 1 and 2, negative ones included, lands here.
      default:
        com.google.android.gms.internal.firebase_auth_api.j_2 protoAesHmac = 
            (com.google.android.gms.internal.firebase_auth_api.j_2) keyMaterial;

        return new WrappedKeyPrimitive(new RawKey(protoAesHmac.s().Q()), protoAesHmac.r().n());
    }
  }

  public final int variant;
}
