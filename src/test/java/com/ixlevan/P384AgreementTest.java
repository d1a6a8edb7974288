package com.ixlevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import javax.crypto.KeyAgreement;
import org.junit.Test;

/**
 * ECDH on P-384 through the code's point decoding, Jacobian point and field arithmetic, against the
 * JDK. No curve class of the code holds P-384's constants, so the test gives them (from the JDK).
 */
public class P384AgreementTest {

    private static final class P384 extends ECCurve {
        P384(ECParameterSpec spec) {
            coordSystem = 2;
            a = fromBigInteger(spec.getCurve().getA());
            b = fromBigInteger(spec.getCurve().getB());
        }

        @Override
        public FieldElement2 fromBigInteger(BigInteger x) {
            return new P384FieldElement(x);
        }

        @Override
        public ECPoint2 createPoint(FieldElement2 x, FieldElement2 y) {
            return new JacobianPoint(this, x, y);
        }

        @Override
        public ECPoint2 getInfinity() {
            return new JacobianPoint(this, null, null);
        }

        @Override
        public int getFieldSize() {
            return 384;
        }
    }

    private static ECPoint2 multiply(ECPoint2 p, BigInteger k) {
        ECPoint2 r = p;
        for (int i = k.bitLength() - 2; i >= 0; i--) {
            r = r.twice();
            if (k.testBit(i)) {
                r = r.add(p);
            }
        }
        return r;
    }

    private static byte[] compressed(java.security.spec.ECPoint w) {
        byte[] enc = new byte[49];
        enc[0] = (byte) (w.getAffineY().testBit(0) ? 3 : 2);
        byte[] x = w.getAffineX().toByteArray();
        int n = Math.min(x.length, 48);
        System.arraycopy(x, x.length - n, enc, 49 - n, n);
        return enc;
    }

    @Test
    public void sharedSecretFromCompressedKeyMatchesJdk() throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("EC");
        kpg.initialize(new ECGenParameterSpec("secp384r1"));
        KeyPair alice = kpg.generateKeyPair();
        KeyPair bob = kpg.generateKeyPair();
        KeyAgreement ka = KeyAgreement.getInstance("ECDH");
        ka.init(alice.getPrivate());
        ka.doPhase(bob.getPublic(), true);
        BigInteger expected = new BigInteger(1, ka.generateSecret());

        ECParameterSpec spec = ((ECPublicKey) bob.getPublic()).getParams();
        ECCurve curve = new P384(spec);
        ECPoint2 g = curve.createPoint(curve.fromBigInteger(spec.getGenerator().getAffineX()),
                curve.fromBigInteger(spec.getGenerator().getAffineY()));
        DomainParameters2 params = new DomainParameters2(curve, g, spec.getOrder(), BigInteger.ONE, null);

        EncodedPointReader reader = new EncodedPointReader(params);
        java.security.spec.ECPoint w = ((ECPublicKey) bob.getPublic()).getW();
        AsymmetricKeyParams key = reader.readPoint(new ByteArrayInputStream(compressed(w)));
        assertEquals(w.getAffineY(), key.keyParams.y.toBigInteger());

        ECPoint2 s = multiply(key.keyParams, ((ECPrivateKey) alice.getPrivate()).getS()).normalize();
        assertEquals(expected, s.x.toBigInteger());
    }

    @Test
    public void pointOffTheCurveIsRefused() throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("EC");
        kpg.initialize(new ECGenParameterSpec("secp384r1"));
        ECPublicKey pub = (ECPublicKey) kpg.generateKeyPair().getPublic();
        ECCurve curve = new P384(pub.getParams());
        byte[] enc = new byte[97];
        enc[0] = 4;
        byte[] x = pub.getW().getAffineX().toByteArray();
        System.arraycopy(x, x.length - Math.min(x.length, 48), enc, 49 - Math.min(x.length, 48), Math.min(x.length, 48));
        enc[96] = 1;
        try {
            curve.decodePoint(enc);
            fail("accepted a point off the curve");
        } catch (IllegalArgumentException expected) {
        }
    }
}
