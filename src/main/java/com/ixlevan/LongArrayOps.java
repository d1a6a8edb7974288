package com.ixlevan;

import java.math.BigInteger;
import org.bouncycastle.math.raw.Nat256;

/**
 * Arithmetic on 256-bit numbers held as eight 32-bit limbs, least significant first (BouncyCastle's
 * Nat256); wide results take sixteen limbs.
 */
public final class LongArrayOps {
    public static int[] create() {
        return Nat256.create();
    }

    public static int[] fromBigInteger(BigInteger x) {
        return Nat256.fromBigInteger(x);
    }

    public static BigInteger toBigInteger(int[] x) {
        return Nat256.toBigInteger(x);
    }

    /** Copies the eight limbs of x into t from offset off. */
    public static void copyLimbs(int off, int[] x, int[] t) {
        Nat256.copy(x, 0, t, off);
    }

    public static int add(int[] x, int[] y, int[] z) {
        return Nat256.add(x, y, z);
    }

    public static int addBothTo(int[] x, int[] y, int[] z) {
        return Nat256.addBothTo(x, y, z);
    }

    public static int subtract(int[] x, int[] y, int[] z) {
        return Nat256.sub(x, y, z);
    }

    public static int subtractFrom(int[] x, int[] z) {
        return Nat256.subFrom(x, z);
    }

    public static void multiply(int[] x, int[] y, int[] zz) {
        Nat256.mul(x, y, zz);
    }

    public static int multiplyAddTo(int[] x, int[] y, int[] zz) {
        return Nat256.mulAddTo(x, y, zz);
    }

    public static void square(int[] x, int[] zz) {
        Nat256.square(x, zz);
    }

    public static boolean equal(int[] x, int[] y) {
        return Nat256.eq(x, y);
    }

    public static boolean gte(int[] x, int[] y) {
        return Nat256.gte(x, y);
    }

    public static boolean greaterOrEqual(int[] x, int[] y) {
        return Nat256.gte(x, y);
    }

    public static boolean isZero(int[] x) {
        return Nat256.isZero(x);
    }

    public static boolean isOne(int[] x) {
        return Nat256.isOne(x);
    }

    public static boolean isOdd(int[] x) {
        return (x[0] & 1) != 0;
    }
}
