package com.ixlevan;

import java.math.BigInteger;

import org.bouncycastle.math.ec.custom.sec.SecP256K1Field;
import org.bouncycastle.math.raw.Nat256;

/**
 * Arithmetic modulo Secp256k1FieldElement's prime (2^256 - 2^32 - 977) on eight 32-bit limbs,
 * least significant first (BouncyCastle's SecP256K1Field); wide products take sixteen limbs.
 */
public final class Secp256k1Field {
    public static final int[] PRIME_WORDS = Nat256.fromBigInteger(Secp256k1FieldElement.modulus);

    public static int[] fromBigInteger(BigInteger x) {
        return SecP256K1Field.fromBigInteger(x);
    }

    /** -1 (all ones) when x is zero, else 0. */
    public static int isZeroFlag(int[] x) {
        return SecP256K1Field.isZero(x);
    }

    public static void multiply(int[] x, int[] y, int[] z) {
        SecP256K1Field.multiply(x, y, z);
    }

    public static void subtract(int[] x, int[] y, int[] z) {
        SecP256K1Field.subtract(x, y, z);
    }

    /** z = x brought below the prime (x below 2^256). */
    public static void normalize(int[] x, int[] z) {
        Nat256.copy(x, z);
        if (Nat256.gte(z, PRIME_WORDS)) {
            Nat256.subFrom(PRIME_WORDS, z);
        }
    }

    /** z = zz mod the prime (zz a wide product). */
    public static void reduce(int[] zz, int[] z) {
        SecP256K1Field.reduce(zz, z);
    }

    /** z = x^(2^n). */
    public static void squareN(int n, int[] x, int[] z) {
        SecP256K1Field.squareN(x, n, z);
    }
}
