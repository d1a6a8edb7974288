package com.ixlevan;

import java.math.BigInteger;

import org.bouncycastle.math.ec.custom.sec.SecP128R1Field;
import org.bouncycastle.math.raw.Nat128;
import org.bouncycastle.math.raw.Nat256;

/**
 * Arithmetic modulo Secp128r1FieldElement's 128-bit prime on four 32-bit limbs, least significant
 * first (BouncyCastle's SecP128R1Field); wide products take eight limbs.
 */
public class Secp128r1Field {
    public static final int[] PRIME_WORDS = Nat128.fromBigInteger(Secp128r1FieldElement.MODULUS);
    /** The prime squared, eight limbs. */
    public static final int[] P_EXT = Nat256.fromBigInteger(Secp128r1FieldElement.MODULUS.pow(2));
    /** 2^256 minus the prime squared, eight limbs: adding it modulo 2^256 subtracts P_EXT. */
    public static final int[] P_EXT_INV = Nat256.fromBigInteger(BigInteger.ONE.shiftLeft(256).subtract(Secp128r1FieldElement.MODULUS.pow(2)));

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

    /** z = z mod the prime, z plus a carry word c above its four limbs. */
    public static void reduce32(int c, int[] z) {
        SecP128R1Field.reduce32(c, z);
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
