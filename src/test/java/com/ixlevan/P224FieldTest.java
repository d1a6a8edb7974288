/*
 * Checks P224Field's multiply, add and squareN against SecP224K1Field on 50 seeded random pairs of
 * seven-limb values. It then checks a sum that equals the modulus exactly.
 */
package com.ixlevan;

import static org.junit.Assert.assertArrayEquals;

import java.math.BigInteger;
import java.util.Random;

import org.bouncycastle.math.ec.custom.sec.SecP224K1Field;
import org.bouncycastle.math.raw.Nat224;
import org.junit.Test;

/** P224Field's own reduction (2^224 = 2^32 + 6803) against BouncyCastle's SecP224K1Field. */
public class P224FieldTest {

    @Test
    public void arithmeticMatchesBouncyCastle() {
        Random random = new Random(224);
        // The operands are reduced modulo the prime formed from P224Field's own REDUCTION_WORDS.
        BigInteger p = Nat224.toBigInteger(P224Field.REDUCTION_WORDS);
        for (int i = 0; i < 50; i++) {
            BigInteger a = new BigInteger(224, random).mod(p), b = new BigInteger(224, random).mod(p);
            int[] x = P224Field.fromBigInteger(a), y = P224Field.fromBigInteger(b);
            int[] mine = new int[7], theirs = new int[7];
            P224Field.multiply(x, y, mine);
            SecP224K1Field.multiply(x, y, theirs);
            assertArrayEquals(theirs, mine);
            P224Field.add(x, y, mine);
            SecP224K1Field.add(x, y, theirs);
            assertArrayEquals(theirs, mine);
            // Five successive squarings give x^32. The count and value swap positions between the
            // two APIs.
            P224Field.squareN(5, x, mine);
            SecP224K1Field.squareN(x, 5, theirs);
            assertArrayEquals(theirs, mine);
        }
        // A sum of exactly p, with no carry out of the seven words, reduces to zero.
        int[] sum = new int[7];
        // (p - 1) + 1 = p fits in 224 bits with no carry, so the addition must still subtract p to
        // reach zero instead of leaving an unreduced p.
        P224Field.add(P224Field.fromBigInteger(p.subtract(BigInteger.ONE)), P224Field.fromBigInteger(BigInteger.ONE), sum);
        assertArrayEquals(new int[7], sum);
    }
}
