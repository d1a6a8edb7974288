package com.ixlevan;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECField;
import java.security.spec.ECFieldF2m;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;

import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.BigIntegers;

/**
 * Turns JCA elliptic-curve keys into the key parameters Client's engine works with.
 */
public final class KeyParamsUtil {
    public static AsymmetricKeyParams fromPublicKey(PublicKey key) throws InvalidKeyException {
        if (!(key instanceof ECPublicKey)) {
            // A null key also fails the instanceof test and lands here, with a null message.
            throw new InvalidKeyException(key == null ? null : key.getClass().getName());
        }
        ECPublicKey k = (ECPublicKey) key;
        DomainParameters2 params = toDomainParameters(k.getParams());
        return new AsymmetricKeyParams(point(params.curve, k.getW().getAffineX(), k.getW().getAffineY()), params);
    }

    public static BlindedScalar fromPrivateKey(PrivateKey key) throws InvalidKeyException {
        if (!(key instanceof ECPrivateKey)) {
            throw new InvalidKeyException(key == null ? null : key.getClass().getName());
        }
        ECPrivateKey k = (ECPrivateKey) key;
        return new BlindedScalar(k.getS(), toDomainParameters(k.getParams()));
    }

    public static DomainParameters2 toDomainParameters(ECParameterSpec spec) {
        ECField field = spec.getCurve().getField();
        BigInteger a = spec.getCurve().getA();
        BigInteger b = spec.getCurve().getB();
        BigInteger n = spec.getOrder();
        BigInteger h = BigInteger.valueOf(spec.getCofactor());
        ECCurve curve;
        if (field instanceof ECFieldFp) {
            curve = new ECCurve.PrimeCurve(((ECFieldFp) field).getP(), a, b, n, h);
        } else {
            ECFieldF2m f2m = (ECFieldF2m) field;
            // The JCA lists the middle terms from the highest down.
            int[] ks = f2m.getMidTermsOfReductionPolynomial();
            // One middle term means a trinomial; otherwise the three terms are passed lowest
            // first, so {7, 6, 3} becomes 3, 6, 7.
            curve = ks.length == 1
                ? new ECCurve.F2mCurve(f2m.getM(), ks[0], a, b, n, h)
                : new ECCurve.F2mCurve(f2m.getM(), ks[2], ks[1], ks[0], a, b, n, h);
        }
        return new DomainParameters2(curve, point(curve, spec.getGenerator().getAffineX(), spec.getGenerator().getAffineY()),
            n, h, spec.getCurve().getSeed());
    }

    public static ECPoint2 point(ECCurve curve, BigInteger x, BigInteger y) {
        // Each coordinate is left-padded to the field's byte length, e.g. 256 bits gives 32 and
        // 163 bits gives 21, so the 0x04 uncompressed encoding is 1 + 2 * len bytes (65 for a
        // 256-bit field).
        int len = (curve.getFieldSize() + 7) / 8;
        return curve.decodePoint(Arrays.concatenate(new byte[]{0x04},
            BigIntegers.asUnsignedByteArray(len, x), BigIntegers.asUnsignedByteArray(len, y)));
    }
}
