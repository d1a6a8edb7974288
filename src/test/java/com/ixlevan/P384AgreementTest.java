package com.ixlevan;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import javax.crypto.KeyAgreement;
import org.junit.Test;

/** ECDH on P-384 through the code's Jacobian point and field arithmetic, against the JDK. */
public class P384AgreementTest {

    private static FieldElement2 fe(BigInteger v) {
        return new P384FieldElement(v);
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

    @Test
    public void sharedSecretMatchesJdk() throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("EC");
        kpg.initialize(new ECGenParameterSpec("secp384r1"));
        KeyPair alice = kpg.generateKeyPair();
        KeyPair bob = kpg.generateKeyPair();

        KeyAgreement ka = KeyAgreement.getInstance("ECDH");
        ka.init(alice.getPrivate());
        ka.doPhase(bob.getPublic(), true);
        BigInteger expected = new BigInteger(1, ka.generateSecret());

        java.security.spec.ECPoint w = ((ECPublicKey) bob.getPublic()).getW();
        ECPoint2 q = new JacobianPoint(null, fe(w.getAffineX()), fe(w.getAffineY()),
                new FieldElement2[] {fe(BigInteger.ONE)});
        ECPoint2 s = multiply(q, ((ECPrivateKey) alice.getPrivate()).getS());

        FieldElement2 zInv = s.getZCoord().invert();
        assertEquals(BigInteger.ONE, s.getZCoord().multiply(zInv).toBigInteger());
        assertEquals(expected, s.x.multiply(zInv.square()).toBigInteger());
    }
}
