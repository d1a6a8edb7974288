/*
 * Multiplies each SEC binary curve's generator by three seeded random scalars through this
 * package's field elements and point classes, and checks the affine result and its validity
 * against BouncyCastle's. TestCurve takes the reduction terms, a, b, order and cofactor from
 * BouncyCastle's parameters and makes field elements and points through the constructors each test
 * passes in. multiply is a plain double-and-add, so add, twice and twicePlus all run, while the
 * sect283k1 case hands the scalar to KoblitzMultiplier.
 */
package com.ixlevan;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.util.Random;
import java.util.function.Function;

import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.asn1.sec.SECNamedCurves;
import org.junit.Test;

/**
 * Scalar multiplication through the binary curves' points (lambda coordinates: add, twice,
 * twicePlus, normalize) against BouncyCastle's. The curve classes read their constants from the
 * string table, so the test curve takes them from BouncyCastle.
 */
public class BinaryCurvePointsTest {
    /**
     * Matches the point classes' constructors: curve, x, y and the z coordinates.
     */
    interface PointFactory { ECPoint2 make(ECCurve c, FieldElement2 x, FieldElement2 y, FieldElement2[] zs); }

    /**
     * ECCurve here is this package's class; BouncyCastle's is always written with its full name.
     */
    private static final class TestCurve extends ECCurve.AbstractF2m {
        final Function<BigInteger, FieldElement2> field;
        final PointFactory points;
        final int size;

        TestCurve(X9ECParameters p, int size, Function<BigInteger, FieldElement2> field, PointFactory points) {
            // The three reduction-polynomial exponents come from BouncyCastle's F2m curve, so the
            // named curve must be a binary one or the cast fails.
            super(size, ((org.bouncycastle.math.ec.ECCurve.F2m) p.getCurve()).getK1(),
                    ((org.bouncycastle.math.ec.ECCurve.F2m) p.getCurve()).getK2(), ((org.bouncycastle.math.ec.ECCurve.F2m) p.getCurve()).getK3());
            this.size = size;
            this.field = field;
            this.points = points;
            // field is assigned above because fromBigInteger reads it; setting a and b before it
            // would throw NullPointerException.
            a = fromBigInteger(p.getCurve().getA().toBigInteger());
            b = fromBigInteger(p.getCurve().getB().toBigInteger());
            groupOrder = p.getN();
            cofactor = p.getH();
            // The same number supportsCoordinateSystem accepts, so the curve reports no other
            // system.
            coordSystem = 6;
        }

        @Override public FieldElement2 fromBigInteger(BigInteger x) { return field.apply(x); }
        /**
         * Affine input gets a single z of one, so the new point starts in affine form.
         */
        @Override public ECPoint2 createPoint(FieldElement2 x, FieldElement2 y) { return points.make(this, x, y, new FieldElement2[] {fromBigInteger(BigInteger.ONE)}); }
        @Override public ECPoint2 createPointWithPrecomp(FieldElement2 x, FieldElement2 y, FieldElement2[] zs) { return points.make(this, x, y, zs); }
        @Override public ECPoint2 getInfinity() { return points.make(this, null, null, ECPoint2.NO_ZS); }
        @Override public int getFieldSize() { return size; }
        /**
         * Returns itself, so a copy shares a, b and the factories with the original.
         */
        @Override public ECCurve copy() { return this; }
        @Override public boolean supportsCoordinateSystem(int coord) { return coord == 6; }
        /**
         * Any path that asks for a precomputed table fails here, so the multipliers used must not
         * need one.
         */
        @Override public FieldFactory createPrecomputedTable(ECPoint2[] points, int offset) { throw new UnsupportedOperationException(); }
    }

    /** Left to right, bit pairs through twicePlus, single bits through twice and add. */
    private static ECPoint2 multiply(ECPoint2 p, BigInteger k) {
        // Starts from the top bit of k, so k must be at least 1; for k = 1 the loop does not run
        // and p comes back.
        ECPoint2 r = p;
        for (int i = k.bitLength() - 2; i >= 0; i--) {
            // Example k = 5 (binary 101): r = p; bit 1 is clear, so r = 2p; bit 0 is set and even,
            // so twicePlus gives 2(2p) + p = 5p. A set odd bit, as bit 1 of k = 6, goes through
            // twice().add(p).
            r = k.testBit(i) && (i & 1) == 0 ? r.twicePlus(p) : k.testBit(i) ? r.twice().add(p) : r.twice();
        }
        return r;
    }

    private static void check(String name, int size, Function<BigInteger, FieldElement2> field, PointFactory points) {
        check(name, size, field, points, null);
    }

    private static void check(String name, int size, Function<BigInteger, FieldElement2> field, PointFactory points, PointMultiplier multiplier) {
        X9ECParameters p = SECNamedCurves.getByName(name);
        TestCurve curve = new TestCurve(p, size, field, points);
        org.bouncycastle.math.ec.ECPoint g = p.getG();
        // The generator enters through its uncompressed encoding, so decodePoint is exercised as
        // well.
        ECPoint2 mine = curve.decodePoint(g.getEncoded(false));
        // Seeding with the field size gives the same scalars on every run; the mod keeps each k
        // below the group order.
        Random random = new Random(size);
        for (int i = 0; i < 3; i++) {
            BigInteger k = new BigInteger(size, random).mod(p.getN());
            org.bouncycastle.math.ec.ECPoint expected = g.multiply(k).normalize();
            // normalize brings the result to affine form before its coordinates are read.
            ECPoint2 got = (multiplier == null ? multiply(mine, k) : multiplier.pow(mine, k)).normalize();
            assertEquals(name, expected.getAffineXCoord().toBigInteger(), got.x.toBigInteger());
            assertEquals(name, expected.getAffineYCoord().toBigInteger(), got.getYCoord().toBigInteger());
            // isValid must accept the result as well.
            assertEquals(name, true, got.isValid());
        }
    }

    @Test
    public void sect113r1MultiplicationMatchesBouncyCastle() {
        check("sect113r1", 113, Sect113FieldElement::new, BinaryECPoint::new);
    }

    @Test
    public void sect409r1MultiplicationMatchesBouncyCastle() {
        check("sect409r1", 409, Sect409FieldElement::new, Sect193R1Point::new);
    }

    /** A Koblitz curve (a = 0) through the shared lambda point, EcPointJacobian. */
    @Test
    public void sect233k1AndSect131r1MultiplicationMatchBouncyCastle() {
        check("sect233k1", 233, Sect233FieldElement::new, EcPointJacobian::new);
        check("sect131r1", 131, Sect131FieldElement::new, EcPointJacobian::new);
    }

    @Test
    public void sect283k1KoblitzMultiplierMatchesBouncyCastle() {
        // Here the scalar goes through KoblitzMultiplier.pow instead of the local multiply.
        check("sect283k1", 283, Sect283FieldElement::new, EcPointJacobian::new, new KoblitzMultiplier());
    }

    /** sect571r1 through BinaryCurvePoint, and a sum with the curve's point of x zero, (0, sqrt(b)). */
    @Test
    public void sect571r1MultiplicationAndSumWithXZeroMatchBouncyCastle() {
        check("sect571r1", 571, Sect571FieldElement::new, BinaryCurvePoint::new);
        X9ECParameters p = SECNamedCurves.getByName("sect571r1");
        TestCurve curve = new TestCurve(p, 571, Sect571FieldElement::new, BinaryCurvePoint::new);
        org.bouncycastle.math.ec.ECPoint g = p.getG().multiply(BigInteger.valueOf(3)).normalize();
        // With x = 0 the curve equation y^2 + xy = x^3 + ax^2 + b reduces to y^2 = b, so (0,
        // sqrt(b)) lies on the curve; adding it to 3G takes add through a point whose x is zero.
        org.bouncycastle.math.ec.ECPoint q = p.getCurve().createPoint(BigInteger.ZERO, p.getCurve().getB().sqrt().toBigInteger());
        org.bouncycastle.math.ec.ECPoint expected = g.add(q).normalize();
        ECPoint2 got = curve.decodePoint(g.getEncoded(false)).add(curve.decodePoint(q.getEncoded(false))).normalize();
        assertEquals(expected.getAffineXCoord().toBigInteger(), got.x.toBigInteger());
        assertEquals(expected.getAffineYCoord().toBigInteger(), got.getYCoord().toBigInteger());
    }
}
