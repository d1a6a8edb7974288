package com.ixlevan;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;

import org.bouncycastle.asn1.x9.X962NamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The registries' curves given by their constants (ECCurve.PrimeCurve, ECCurve.F2mCurve): the
 * compressed generator decoded through CurvePoint2 into DomainParameters2, and k * G, against
 * BouncyCastle on X9.62 curves (the registries' own constants are in the string table). Under
 * Robolectric, as CombExponentiator names its table through the string table.
 */
@RunWith(RobolectricTestRunner.class)
public class GenericCurvesTest {
    private static void check(String name, ECCurve curve) {
        X9ECParameters p = X962NamedCurves.getByName(name);
        DomainParameters2 params = new DomainParameters2(curve, new CurvePoint2(curve, p.getG().getEncoded(true)), p.getN(), p.getH(), null);
        CurvePointValidator.validate(params.generator);
        BigInteger k = p.getN().subtract(BigInteger.valueOf(12345));
        ECPoint2 r = params.generator;
        for (int i = k.bitLength() - 2; i >= 0; i--) {
            r = k.testBit(i) ? r.twicePlus(params.generator) : r.twice();
        }
        r = r.normalize();
        org.bouncycastle.math.ec.ECPoint expected = p.getG().multiply(k).normalize();
        assertEquals(name, expected.getAffineXCoord().toBigInteger(), r.x.toBigInteger());
        assertEquals(name, expected.getAffineYCoord().toBigInteger(), r.getYCoord().toBigInteger());
    }

    @Test
    public void primeAndBinaryCurvesMatchBouncyCastle() {
        X9ECParameters fp = X962NamedCurves.getByName("prime239v1");
        check("prime239v1", new ECCurve.PrimeCurve(fp.getCurve().getField().getCharacteristic(), fp.getCurve().getA().toBigInteger(),
                fp.getCurve().getB().toBigInteger(), fp.getN(), fp.getH()));
        X9ECParameters f2m = X962NamedCurves.getByName("c2tnb191v1");
        check("c2tnb191v1", new ECCurve.F2mCurve(191, 9, f2m.getCurve().getA().toBigInteger(), f2m.getCurve().getB().toBigInteger(),
                f2m.getN(), f2m.getH()));
    }

    /**
     * The fixed-point comb and the width-w NAF (tables built through ECCurve.precompute, then
     * reused), a small scalar taking the NAF's width 2.
     */
    @Test
    public void multipliersMatchBouncyCastle() {
        X9ECParameters p = X962NamedCurves.getByName("prime239v1");
        ECCurve curve = new ECCurve.PrimeCurve(p.getCurve().getField().getCharacteristic(), p.getCurve().getA().toBigInteger(),
                p.getCurve().getB().toBigInteger(), p.getN(), p.getH());
        ECPoint2 g = new CurvePoint2(curve, p.getG().getEncoded(false)).getPoint();
        for (BigInteger k : new BigInteger[] {BigInteger.valueOf(7), p.getN().subtract(BigInteger.ONE).shiftRight(1)}) {
            BigInteger expected = p.getG().multiply(k).normalize().getAffineXCoord().toBigInteger();
            assertEquals(expected, new CombExponentiator().pow(g, k).normalize().x.toBigInteger());
            assertEquals(expected, new ScalarMultiplier().pow(g, k).normalize().x.toBigInteger());
        }
    }
}
