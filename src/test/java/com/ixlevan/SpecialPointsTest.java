/*
 * Checks EcPoint scalar multiplication on secp160k1 with Prime160FieldElement against
 * BouncyCastle, computing k·G for three seeded random scalars by double-and-add and comparing
 * normalized affine coordinates. The nested Curve hands field and point construction to two
 * lambdas. The generator is read back from BouncyCastle's uncompressed encoding through
 * decodePoint.
 */
package com.ixlevan;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.util.Random;

import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.ec.CustomNamedCurves;
import org.junit.Test;

/**
 * Scalar multiplication through EcPoint (secp160k1 on Prime160FieldElement), whose word-level
 * formulas no curve in the build uses yet, against BouncyCastle. (Secp128r1Point's field,
 * Secp128r1FieldElement, reads its prime from the native string table, which tests lack.)
 */
public class SpecialPointsTest {
    /**
     * Constructor shape of the point class under test, so Curve can create points for any such
     * class.
     */
    interface Points {
        ECPoint2 make(ECCurve c, FieldElement2 x, FieldElement2 y, FieldElement2[] zs);
    }

    private static final class Curve extends ECCurve {
        final java.util.function.Function<BigInteger, FieldElement2> field;
        final Points points;

        Curve(X9ECParameters p, java.util.function.Function<BigInteger, FieldElement2> field, Points points) {
            this.field = field;
            this.points = points;
            coordSystem = 2;
            // The coefficients come from BouncyCastle's curve through the same field lambda as the
            // points.
            a = fromBigInteger(p.getCurve().getA().toBigInteger());
            b = fromBigInteger(p.getCurve().getB().toBigInteger());
        }

        @Override public FieldElement2 fromBigInteger(BigInteger x) { return field.apply(x); }
        /**
         * Affine points get a single Z coordinate of one.
         */
        @Override public ECPoint2 createPoint(FieldElement2 x, FieldElement2 y) { return points.make(this, x, y, new FieldElement2[] {fromBigInteger(BigInteger.ONE)}); }
        @Override public ECPoint2 createPointWithPrecomp(FieldElement2 x, FieldElement2 y, FieldElement2[] zs) { return points.make(this, x, y, zs); }
        /**
         * Infinity carries null coordinates and no Z values.
         */
        @Override public ECPoint2 getInfinity() { return points.make(this, null, null, ECPoint2.NO_ZS); }
        /**
         * Depends on a having been set by the constructor.
         */
        @Override public int getFieldSize() { return a.getFieldSize(); }
    }

    @Test
    public void multiplicationMatchesBouncyCastle() {
        check("secp160k1", Prime160FieldElement::new, EcPoint::new);
    }

    private static void check(String name, java.util.function.Function<BigInteger, FieldElement2> field, Points points) {
        X9ECParameters p = CustomNamedCurves.getByName(name);
        Curve curve = new Curve(p, field, points);
        // getEncoded(false) gives the uncompressed form, so y is read from the bytes rather than
        // recovered from x.
        ECPoint2 g = curve.decodePoint(p.getG().getEncoded(false));
        // The fixed seed makes the three scalars repeat on every run.
        Random random = new Random(128);
        for (int i = 0; i < 3; i++) {
            BigInteger k = new BigInteger(p.getN().bitLength(), random).mod(p.getN());
            ECPoint2 r = g;
            // Starts below k's top bit because r = g already stands for it. For k = 5 (101), bit 1
            // is clear and gives 2g, then bit 0 is set and gives 2·2g+g = 5g.
            for (int j = k.bitLength() - 2; j >= 0; j--) {
                r = k.testBit(j) ? r.twicePlus(g) : r.twice();
            }
            org.bouncycastle.math.ec.ECPoint expected = p.getG().multiply(k).normalize();
            // normalize brings r to affine form so x and y can be compared with BouncyCastle's
            // affine values.
            r = r.normalize();
            assertEquals(expected.getAffineXCoord().toBigInteger(), r.x.toBigInteger());
            assertEquals(expected.getAffineYCoord().toBigInteger(), r.y.toBigInteger());
        }
    }
}
