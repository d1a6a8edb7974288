/*
 * Checks two point implementations against BouncyCastle by computing 4k·G for three seeded random
 * scalars on P-224 and secp160r1 and comparing affine coordinates. The nested Curve adapts ECCurve
 * by handing field-element and point construction to two lambdas, so one check routine drives both
 * Secp224r1Point and F2mPoint. The P-224 generator is read from a 28-word table through
 * BitslicedIntTable. The secp160r1 generator is created directly from BouncyCastle's affine
 * coordinates.
 */
package com.ixlevan;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.util.Random;
import java.util.function.Function;

import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.ec.CustomNamedCurves;
import org.bouncycastle.math.raw.Nat224;
import org.junit.Test;

/**
 * Scalar multiplication through the word-level Jacobian formulas of Secp224r1Point (P-224, generator
 * read out of a BitslicedIntTable) and F2mPoint (secp160r1), against BouncyCastle (a and b too).
 */
public class PrimePointWordsTest {
    /**
     * Constructor shape shared by the point classes under test, so Curve can build points without
     * naming a concrete class.
     */
    private interface Points {
        ECPoint2 create(ECCurve curve, FieldElement2 x, FieldElement2 y, FieldElement2[] zs);
    }

    private static final class Curve extends ECCurve {
        final Function<BigInteger, FieldElement2> field;
        final Points points;

        Curve(X9ECParameters p, Function<BigInteger, FieldElement2> field, Points points) {
            this.field = field;
            this.points = points;
            coordSystem = 2;
            // The coefficients are converted through the same field lambda as the points, so they
            // share the field type under test.
            a = fromBigInteger(p.getCurve().getA().toBigInteger());
            b = fromBigInteger(p.getCurve().getB().toBigInteger());
        }

        @Override public FieldElement2 fromBigInteger(BigInteger x) { return field.apply(x); }
        /**
         * New affine points carry a single Z coordinate equal to one.
         */
        @Override public ECPoint2 createPoint(FieldElement2 x, FieldElement2 y) { return points.create(this, x, y, new FieldElement2[] {fromBigInteger(BigInteger.ONE)}); }
        @Override public ECPoint2 createPointWithPrecomp(FieldElement2 x, FieldElement2 y, FieldElement2[] zs) { return points.create(this, x, y, zs); }
        /**
         * Infinity has null coordinates and ECPoint2.NO_ZS in place of a Z array.
         */
        @Override public ECPoint2 getInfinity() { return points.create(this, null, null, ECPoint2.NO_ZS); }
        /**
         * The field size comes from coefficient a, so this works only once the constructor has set
         * a.
         */
        @Override public int getFieldSize() { return a.getFieldSize(); }
    }

    @Test
    public void p224MatchesBouncyCastle() {
        X9ECParameters p = CustomNamedCurves.getByName("secp224r1");
        Curve curve = new Curve(p, Secp224r1FieldElement::new, Secp224r1Point::new);
        // The table holds four 7-word slots of 224 bits. Words 0..6 hold one, words 7..13 stay
        // zero, and words 14..20 and 21..27 hold G's x and y.
        int[] table = new int[28];
        System.arraycopy(Nat224.fromBigInteger(BigInteger.ONE), 0, table, 0, 7);
        System.arraycopy(Nat224.fromBigInteger(p.getG().getAffineXCoord().toBigInteger()), 0, table, 14, 7);
        System.arraycopy(Nat224.fromBigInteger(p.getG().getAffineYCoord().toBigInteger()), 0, table, 21, 7);
        check(p, new BitslicedIntTable(curve, 2, table).createElement(1));
    }

    @Test
    public void secp160r1MatchesBouncyCastle() {
        X9ECParameters p = CustomNamedCurves.getByName("secp160r1");
        Curve curve = new Curve(p, Secp160r1FieldElement::new, F2mPoint::new);
        check(p, curve.createPoint(curve.fromBigInteger(p.getG().getAffineXCoord().toBigInteger()), curve.fromBigInteger(p.getG().getAffineYCoord().toBigInteger())));
    }

    /** k * g by twice and twicePlus, then 4k * g as that plus its threeTimes (an add of two non-unit Z). */
    private static void check(X9ECParameters p, ECPoint2 g) {
        // The fixed seed gives the same three scalars on every run, so a failure reproduces.
        Random random = new Random(224);
        for (int i = 0; i < 3; i++) {
            BigInteger k = new BigInteger(p.getN().bitLength(), random).mod(p.getN());
            ECPoint2 r = g;
            // Left-to-right double-and-add below the top bit, which r = g already stands for. For
            // k = 6 (110), bit 1 is set and gives 2g+g = 3g, then bit 0 is clear and gives 6g.
            for (int j = k.bitLength() - 2; j >= 0; j--) {
                r = k.testBit(j) ? r.twicePlus(g) : r.twice();
            }
            // r + 3r = 4r, which is why the expected point is G times k shifted left by two.
            r = r.add(r.threeTimes()).normalize();
            org.bouncycastle.math.ec.ECPoint expected = p.getG().multiply(k.shiftLeft(2)).normalize();
            assertEquals(expected.getAffineXCoord().toBigInteger(), r.x.toBigInteger());
            assertEquals(expected.getAffineYCoord().toBigInteger(), r.y.toBigInteger());
        }
    }
}
