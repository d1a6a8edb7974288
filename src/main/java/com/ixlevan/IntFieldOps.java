package com.ixlevan;

import java.math.BigInteger;

import org.bouncycastle.math.ec.custom.sec.SecP192K1Field;
import org.bouncycastle.math.raw.Nat192;

/**
 * Arithmetic modulo Secp192k1FieldElement's 192-bit prime (2^192 - 2^32 - 4553) on six 32-bit
 * limbs, least significant first (BouncyCastle's SecP192K1Field); wide products take twelve.
 */
public final class IntFieldOps {
    public static final int[] PRIME_WORDS = Nat192.fromBigInteger(Secp192k1FieldElement.fieldModulus);

    public static int[] fromBigInteger(BigInteger x) {
        return SecP192K1Field.fromBigInteger(x);
    }

    public static void multiply(int[] x, int[] y, int[] z) {
        SecP192K1Field.multiply(x, y, z);
    }

    public static void subtract(int[] x, int[] y, int[] z) {
        SecP192K1Field.subtract(x, y, z);
    }

    /** z = zz mod the prime (zz a wide product). */
    public static void reduce(int[] zz, int[] z) {
        SecP192K1Field.reduce(zz, z);
    }

    /** z = x^(2^n). */
    public static void squareN(int n, int[] x, int[] z) {
        SecP192K1Field.squareN(x, n, z);
    }
}
