package com.ixlevan;

import java.math.BigInteger;

import org.bouncycastle.math.ec.custom.sec.SecP160R1Field;
import org.bouncycastle.math.raw.Nat;

/**
 * Arithmetic modulo the secp160r1 prime 2^160 - 2^31 - 1 on five words: BouncyCastle's
 * SecP160R1Field (its reduce, reduce32, multiply, subtract), with the prime and its square that
 * F2mPoint compares against, which BouncyCastle keeps to its own package.
 */
public final class Secp160r1Field extends SecP160R1Field {
    /** The prime p. */
    public static final int[] P = Nat.fromBigInteger(160, Secp160r1FieldElement.modulus);
    /** p^2, ten words. */
    public static final int[] PExt = Nat.fromBigInteger(320, Secp160r1FieldElement.modulus.pow(2));
    /** 2^320 - p^2, seven words. */
    public static final int[] PExtInv = Nat.fromBigInteger(224, BigInteger.ONE.shiftLeft(320).subtract(Secp160r1FieldElement.modulus.pow(2)));
}
