/*
 * Feeds 20 seeded pseudo-random pairs to both Prime25519FieldElement and BouncyCastle's
 * Curve25519FieldElement. It compares add, subtract, multiply, divide, negate and square root
 * through their BigInteger values.
 */
package com.ixlevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigInteger;
import java.util.Random;

import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.ec.custom.djb.Curve25519FieldElement;
import org.junit.Test;

/** Arithmetic modulo 2^255 - 19 (Prime25519FieldElement) against BouncyCastle's field. */
public class Curve25519FieldTest {

    @Test
    public void arithmeticAndRootsMatchBouncyCastle() {
        // The fixed seed makes every run draw the same operands, so a failure can be reproduced.
        Random random = new Random(25519);
        BigInteger p = Prime25519FieldElement.modulus;
        for (int i = 0; i < 20; i++) {
            // 255 random bits reduced mod p give values in [0, p) that both element classes
            // accept.
            BigInteger a = new BigInteger(255, random).mod(p), b = new BigInteger(255, random).mod(p);
            Prime25519FieldElement x = new Prime25519FieldElement(a), y = new Prime25519FieldElement(b);
            ECFieldElement bx = new Curve25519FieldElement(a), by = new Curve25519FieldElement(b);
            assertEquals(bx.add(by).toBigInteger(), x.add(y).toBigInteger());
            assertEquals(bx.subtract(by).toBigInteger(), x.subtract(y).toBigInteger());
            assertEquals(bx.multiply(by).toBigInteger(), x.multiply(y).toBigInteger());
            assertEquals(bx.divide(by).toBigInteger(), x.divide(y).toBigInteger());
            assertEquals(bx.negate().toBigInteger(), x.negate().toBigInteger());
            // Roots are checked by existence and by squaring back, not by value, because a
            // non-zero square has two roots and the two implementations may return different ones.
            ECFieldElement root = bx.sqrt();
            FieldElement2 mine = x.sqrt();
            if (root == null) {
                assertNull(mine);
            } else {
                assertEquals(bx.toBigInteger(), mine.square().toBigInteger());
            }
        }
    }
}
