/*
 * Compares Mod160Arithmetic's multiply, subtract and repeated squaring with SecP160R2Field. It
 * uses 50 seeded random pairs, each value held as five 32-bit limbs.
 */
package com.ixlevan;

import static org.junit.Assert.assertArrayEquals;

import java.math.BigInteger;
import java.util.Random;

import org.bouncycastle.math.ec.custom.sec.SecP160R2Field;
import org.bouncycastle.math.raw.Nat160;
import org.junit.Test;

/** Arithmetic modulo 2^160 - 2^32 - 21389 against BouncyCastle's SecP160R2Field (the same prime). */
public class Mod160ArithmeticTest {

    @Test
    public void arithmeticMatchesBouncyCastle() {
        Random random = new Random(160);
        // The prime is read back from Mod160Arithmetic's own limbs, so the operands are reduced by
        // the modulus the code under test uses.
        BigInteger p = Nat160.toBigInteger(Mod160Arithmetic.orderLimbs);
        for (int i = 0; i < 50; i++) {
            BigInteger a = new BigInteger(160, random).mod(p), b = new BigInteger(160, random).mod(p);
            int[] x = Mod160Arithmetic.fromBigInteger(a), y = Mod160Arithmetic.fromBigInteger(b);
            int[] mine = new int[5], theirs = new int[5];
            Mod160Arithmetic.multiply(x, y, mine);
            SecP160R2Field.multiply(x, y, theirs);
            assertArrayEquals(theirs, mine);
            Mod160Arithmetic.subtract(x, y, mine);
            SecP160R2Field.subtract(x, y, theirs);
            assertArrayEquals(theirs, mine);
            // Argument order differs between the two: Mod160Arithmetic takes the count first and
            // BouncyCastle takes it last. Both square x three times, giving x^8.
            Mod160Arithmetic.squareTimes(3, x, mine);
            SecP160R2Field.squareN(x, 3, theirs);
            assertArrayEquals(theirs, mine);
        }
    }
}
