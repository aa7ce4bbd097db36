/*
 * Builds an EcPublicKeyPrimitive from a stored elliptic-curve public key message. It reads the
 * curve, the coordinates, the salt and the hash name from the message and checks that the point
 * lies on the curve. It then builds a JCA ECPublicKey from that point before wrapping it.
 */
package app.security;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;

import app.ads2.EcPublicKeyPrimitive;

/** Factory that produces an {@link EcPublicKeyPrimitive} from an {@link EcPublicKeyProto}. */
public final class EcPublicKeyFactory extends KeyTypeBase {
  public EcPublicKeyFactory() {
    super(EcPublicKeyProto.class);
  }

  @Override
  public Object createPrimitive(ProtoMessage protoKey) throws GeneralSecurityException {
    com.google.android.gms.internal.firebase_auth_api.g0_2 keyProto = 
        (com.google.android.gms.internal.firebase_auth_api.g0_2) protoKey;
        
    com.google.android.gms.internal.firebase_auth_api.e0_2 keyFormat = keyProto.o();
    com.google.android.gms.internal.firebase_auth_api.h0_2 params = keyFormat.r();

    int curveType = CurveUtil.curveOf(params.s());
    byte[] xCoord = keyProto.u().Q();
    byte[] yCoord = keyProto.w().Q();
    

    // Create elliptic curve point and key
    ECParameterSpec curveSpec = EcKeyUtil.curveSpecOf(curveType);
    // Signum 1 reads each byte array as a non-negative big-endian magnitude, so bytes starting
    // with 0xFF still give a positive coordinate rather than a negative one.
    BigInteger x = new BigInteger(1, xCoord);
    BigInteger y = new BigInteger(1, yCoord);
    ECPoint point = new ECPoint(x, y);
    
    // Validate point is on curve
    EcKeyUtil.checkPointOnCurve(point, curveSpec.getCurve());

    // Generate public key
    ECPublicKeySpec keySpec = new ECPublicKeySpec(point, curveSpec);
    // The cast relies on the "EC" entry of ProviderRegistry.providers holding a KeyFactory; any
    // other value throws ClassCastException.
    KeyFactory keyFactory = (KeyFactory) ProviderRegistry.providers.get("EC");
    ECPublicKey publicKey = (ECPublicKey) keyFactory.generatePublic(keySpec);

    TemplateKeyHelper welterParams = new TemplateKeyHelper(keyFormat.n().q());
    byte[] derivationSalt = params.q().Q();
    String hashAlg = CurveUtil.hashOf(params.u());
    CurveUtil.encodingOf(keyFormat.w());

    return new EcPublicKeyPrimitive(
        publicKey, derivationSalt, hashAlg, welterParams);
  }
}
