package com.ixlevan;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.util.Random;

import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.ec.CustomNamedCurves;
import org.bouncycastle.math.raw.Nat224;
import org.junit.Test;

/**
 * Scalar multiplication on P-224 through Sect283Point's word-level Jacobian formulas, from a
 * generator taken out of a BitslicedIntTable, against BouncyCastle (a and b from BouncyCastle too).
 */
public class Secp224r1PointTest {
    private static final class P224 extends ECCurve {
        P224(X9ECParameters p) {
            coordSystem = 2;
            a = fromBigInteger(p.getCurve().getA().toBigInteger());
            b = fromBigInteger(p.getCurve().getB().toBigInteger());
        }

        @Override public FieldElement2 fromBigInteger(BigInteger x) { return new Secp224r1FieldElement(x); }
        @Override public ECPoint2 createPoint(FieldElement2 x, FieldElement2 y) { return new Sect283Point(this, x, y); }
        @Override public ECPoint2 createPointWithPrecomp(FieldElement2 x, FieldElement2 y, FieldElement2[] zs) { return new Sect283Point(this, x, y, zs); }
        @Override public ECPoint2 getInfinity() { return new Sect283Point(this, null, null); }
        @Override public int getFieldSize() { return 224; }
    }

    @Test
    public void multiplicationMatchesBouncyCastle() {
        X9ECParameters p = CustomNamedCurves.getByName("secp224r1");
        P224 curve = new P224(p);
        int[] table = new int[28];
        System.arraycopy(Nat224.fromBigInteger(BigInteger.ONE), 0, table, 0, 7);
        System.arraycopy(Nat224.fromBigInteger(p.getG().getAffineXCoord().toBigInteger()), 0, table, 14, 7);
        System.arraycopy(Nat224.fromBigInteger(p.getG().getAffineYCoord().toBigInteger()), 0, table, 21, 7);
        ECPoint2 g = new BitslicedIntTable(curve, 2, table).createElement(1);
        Random random = new Random(224);
        for (int i = 0; i < 3; i++) {
            BigInteger k = new BigInteger(p.getN().bitLength(), random).mod(p.getN());
            ECPoint2 r = g;
            for (int j = k.bitLength() - 2; j >= 0; j--) {
                r = k.testBit(j) ? r.twicePlus(g) : r.twice();
            }
            r = r.add(r.threeTimes()).normalize();
            org.bouncycastle.math.ec.ECPoint expected = p.getG().multiply(k.shiftLeft(2)).normalize();
            assertEquals(expected.getAffineXCoord().toBigInteger(), r.x.toBigInteger());
            assertEquals(expected.getAffineYCoord().toBigInteger(), r.y.toBigInteger());
        }
    }
}
