/*
 * Multiplies the generators of secp521r1 and secp160r2 by three seeded random scalars each and
 * compares affine x and y with BouncyCastle. The test curve builds Sect257Point points over a
 * chosen field element class. The generator comes from decoding BouncyCastle's compressed
 * encoding, so decompression is exercised as well.
 */
package com.ixlevan;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.util.Random;

import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.ec.CustomNamedCurves;
import org.junit.Test;

/**
 * Scalar multiplication on P-521 and secp160r2 through Sect257Point's Jacobian formulas with
 * Secp521r1FieldElement and Prime160FieldElement, against BouncyCastle. Secp521r1Curve and Secp160r2Curve
 * read a, b and the order from the string table, so the test curve takes them from BouncyCastle.
 */
public class P521PointTest {
    /**
     * One curve class serves both named curves: the field factory picks the element class, and
     * getFieldSize asks the element built from a.
     */
    private static final class P521 extends ECCurve {
        final java.util.function.Function<BigInteger, FieldElement2> field;

        P521(X9ECParameters p, java.util.function.Function<BigInteger, FieldElement2> field) {
            this.field = field;
            // a and b go through fromBigInteger, which calls field, so field must be assigned
            // before these lines or construction fails with a NullPointerException.
            coordSystem = 2;
            a = fromBigInteger(p.getCurve().getA().toBigInteger());
            b = fromBigInteger(p.getCurve().getB().toBigInteger());
        }

        @Override public FieldElement2 fromBigInteger(BigInteger x) { return field.apply(x); }
        @Override public ECPoint2 createPoint(FieldElement2 x, FieldElement2 y) { return new Sect257Point(this, x, y); }
        @Override public ECPoint2 createPointWithPrecomp(FieldElement2 x, FieldElement2 y, FieldElement2[] zs) { return new Sect257Point(this, x, y, zs); }
        @Override public ECPoint2 getInfinity() { return new Sect257Point(this, null, null); }
        @Override public int getFieldSize() { return a.getFieldSize(); }
    }

    @Test
    public void multiplicationMatchesBouncyCastle() {
        check("secp521r1", Secp521r1FieldElement::new);
        check("secp160r2", Prime160FieldElement::new);
    }

    private static void check(String name, java.util.function.Function<BigInteger, FieldElement2> field) {
        X9ECParameters p = CustomNamedCurves.getByName(name);
        P521 curve = new P521(p, field);
        // Decoding the compressed generator makes the curve recover y itself before any
        // multiplication.
        ECPoint2 g = curve.decodePoint(p.getG().getEncoded(true));
        Random random = new Random(521);
        for (int i = 0; i < 3; i++) {
            // Random bits as wide as the order, then reduced so k lies in [0, n).
            BigInteger k = new BigInteger(p.getN().bitLength(), random).mod(p.getN());
            ECPoint2 r = g;
            // Double-and-add starting from g, which accounts for the top bit. twicePlus(g) gives
            // 2r + g in one call when the bit is set; for k = 5 (binary 101): bit 1 is clear,
            // giving 2g; bit 0 is set, giving 5g.
            for (int j = k.bitLength() - 2; j >= 0; j--) {
                r = k.testBit(j) ? r.twicePlus(g) : r.twice();
            }
            org.bouncycastle.math.ec.ECPoint expected = p.getG().multiply(k).normalize();
            r = r.normalize();
            assertEquals(expected.getAffineXCoord().toBigInteger(), r.x.toBigInteger());
            assertEquals(expected.getAffineYCoord().toBigInteger(), r.y.toBigInteger());
        }
    }
}
