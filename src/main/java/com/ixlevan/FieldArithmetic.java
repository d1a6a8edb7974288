package com.ixlevan;

import java.math.BigInteger;

import org.bouncycastle.math.ec.custom.djb.Curve25519;
import org.bouncycastle.math.ec.custom.djb.Curve25519Field;
import org.bouncycastle.math.raw.Nat;
import org.bouncycastle.math.raw.Nat256;

/**
 * Arithmetic modulo 2^255 - 19 on eight 32-bit limbs, least significant first (BouncyCastle's
 * Curve25519Field); wide products take sixteen limbs.
 */
public final class FieldArithmetic {
    public static final int[] prime = Nat256.fromBigInteger(Curve25519.q);

    public static int[] fromBigInteger(BigInteger x) {
        return Curve25519Field.fromBigInteger(x);
    }

    public static void multiply(int[] x, int[] y, int[] z) {
        Curve25519Field.multiply(x, y, z);
    }

    public static void square(int[] x, int[] z) {
        Curve25519Field.square(x, z);
    }

    public static void subtract(int[] x, int[] y, int[] z) {
        Curve25519Field.subtract(x, y, z);
    }

    /** z = zz mod the prime (zz a wide product). */
    public static void multiplyReduce(int[] zz, int[] z) {
        Curve25519Field.reduce(zz, z);
    }

    /** z = x^(2^n). */
    public static void squareRepeated(int n, int[] x, int[] z) {
        Curve25519Field.squareN(x, n, z);
    }

    /** z - prime for z in [prime, 2 * prime): add 19, drop bit 255. */
    public static void addNineteen(int[] z) {
        Nat.addWordTo(8, 19, z);
        z[7] &= 0x7FFFFFFF;
    }
}
