package com.ixlevan;

import java.math.BigInteger;

import org.bouncycastle.math.ec.custom.sec.SecP128R1Field;
import org.bouncycastle.math.raw.Nat128;

/**
 * Arithmetic modulo P256FieldElement2's 128-bit prime on four 32-bit limbs, least significant
 * first (BouncyCastle's SecP128R1Field); wide products take eight limbs.
 */
public final class Secp256Field {
    public static final int[] PRIME_WORDS = Nat128.fromBigInteger(P256FieldElement2.MODULUS);

    public static int[] fromBigInteger(BigInteger x) {
        return SecP128R1Field.fromBigInteger(x);
    }

    public static void add(int[] x, int[] y, int[] z) {
        SecP128R1Field.add(x, y, z);
    }

    public static void multiply(int[] x, int[] y, int[] z) {
        SecP128R1Field.multiply(x, y, z);
    }

    public static void subtract(int[] x, int[] y, int[] z) {
        SecP128R1Field.subtract(x, y, z);
    }

    /** z = zz mod the prime (zz a wide product). */
    public static void reduce(int[] zz, int[] z) {
        SecP128R1Field.reduce(zz, z);
    }

    /** z = x^(2^n). */
    public static void squareN(int n, int[] x, int[] z) {
        SecP128R1Field.squareN(x, n, z);
    }

    /** z = z - prime, modulo 2^128. */
    public static void subtractModulus(int[] z) {
        Nat128.sub(z, PRIME_WORDS, z);
    }
}
