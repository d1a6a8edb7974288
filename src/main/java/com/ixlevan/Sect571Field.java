package com.ixlevan;

import java.math.BigInteger;

import org.bouncycastle.math.ec.custom.sec.SecT571Field;
import org.bouncycastle.math.ec.custom.sec.SecT571FieldElement;
import org.bouncycastle.math.raw.Interleave;

/**
 * Arithmetic in GF(2^571) on nine 64-bit limbs, least significant first (BouncyCastle's
 * SecT571Field); wide (unreduced) values take eighteen limbs.
 */
public final class Sect571Field {
    /** The square root of z (the element 2), which turns the odd half of a square root into place. */
    public static final long[] REDUCTION_WORDS = SecT571Field.fromBigInteger(
            new SecT571FieldElement(BigInteger.valueOf(2)).sqrt().toBigInteger());

    public static long[] fromBigInteger(BigInteger x) {
        return SecT571Field.fromBigInteger(x);
    }

    /** z = x + y (xor). */
    public static void add(long[] x, long[] y, long[] z) {
        SecT571Field.add(x, y, z);
    }

    /** z = x * y, reduced. */
    public static void multiply(long[] x, long[] y, long[] z) {
        SecT571Field.multiply(x, y, z);
    }

    /** zz += x * y, unreduced. */
    public static void multiplyAddToExt(long[] x, long[] y, long[] zz) {
        SecT571Field.multiplyAddToExt(x, y, zz);
    }

    /** x prepared for repeated multiplication (multiplyPrecomp, multiplyPrecompAddToExt). */
    public static long[] precompute(long[] x) {
        return SecT571Field.precompMultiplicand(x);
    }

    /** z = x * y, y prepared by precompute, reduced. */
    public static void multiplyPrecomp(long[] x, long[] precomp, long[] z) {
        SecT571Field.multiplyPrecomp(x, precomp, z);
    }

    /** zz += x * y, y prepared by precompute, unreduced. */
    public static void multiplyPrecompAddToExt(long[] x, long[] precomp, long[] zz) {
        SecT571Field.multiplyPrecompAddToExt(x, precomp, zz);
    }

    /** z = zz mod the field polynomial. */
    public static void reduce(long[] zz, long[] z) {
        SecT571Field.reduce(zz, z);
    }

    /** z = x^2, reduced. */
    public static void square(long[] x, long[] z) {
        SecT571Field.square(x, z);
    }

    /** z = x^(2^n). */
    public static void squareRepeated(long[] x, int n, long[] z) {
        SecT571Field.squareN(x, n, z);
    }

    /** zz = x^2, unreduced (the bits of x spread to the even positions). */
    public static void squareToExt(long[] x, long[] zz) {
        Interleave.expand64To128(x, 0, 9, zz, 0);
    }
}
