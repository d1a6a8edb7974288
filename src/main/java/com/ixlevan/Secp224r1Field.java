package com.ixlevan;

import java.math.BigInteger;

import org.bouncycastle.math.ec.custom.sec.SecP224R1Field;
import org.bouncycastle.math.raw.Nat;
import org.bouncycastle.math.raw.Nat224;

/**
 * Arithmetic modulo the P-224 prime 2^224 - 2^96 + 1 (secp224r1) on seven words, under the method
 * names Secp224r1Point calls; the work is BouncyCastle's SecP224R1Field.
 */
public final class Secp224r1Field {
    /** The prime p. */
    public static final int[] MODULUS = Nat224.fromBigInteger(Secp224r1FieldElement.modulus);
    /** p^2, fourteen words. */
    public static final int[] MODULUS_WIDE = Nat.fromBigInteger(448, Secp224r1FieldElement.modulus.pow(2));
    /** 2^448 - p^2, eleven words. */
    public static final int[] MODULUS_WIDE_INVERSE = Nat.fromBigInteger(352, BigInteger.ONE.shiftLeft(448).subtract(Secp224r1FieldElement.modulus.pow(2)));

    /** z = xx mod p, xx fourteen words. */
    public static void reduce(int[] xx, int[] z) {
        SecP224R1Field.reduce(xx, z);
    }

    /** z = (x + c * 2^224) mod p. */
    public static void reduce(int c, int[] z) {
        SecP224R1Field.reduce32(c, z);
    }

    /** z = x - y mod p. */
    public static void multiply(int[] x, int[] y, int[] z) {
        SecP224R1Field.subtract(x, y, z);
    }

    /** z = x + y mod p. */
    public static void multiplyTo(int[] x, int[] y, int[] z) {
        SecP224R1Field.add(x, y, z);
    }

    /** z = x * y mod p. */
    public static void multiplyAdd(int[] x, int[] y, int[] z) {
        SecP224R1Field.multiply(x, y, z);
    }

    /** z = z - p modulo 2^224 (z + 2^224 - p): brings a sum that passed p back into the field. */
    public static void normalize(int[] z) {
        Nat224.sub(z, MODULUS, z);
    }
}
