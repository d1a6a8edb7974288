/*
 * Compares Sect571FieldElement with BouncyCastle's SecT571FieldElement on twenty seeded random
 * triples of 571-bit values, checking each operation's result as a BigInteger or an int.
 */
package com.ixlevan;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.util.Random;

import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.ec.custom.sec.SecT571FieldElement;
import org.junit.Test;

/** GF(2^571) arithmetic against BouncyCastle's own field. */
public class Sect571FieldTest {

    @Test
    public void arithmeticMatchesBouncyCastle() {
        Random random = new Random(571);
        for (int i = 0; i < 20; i++) {
            // new BigInteger(571, random) is uniform in 0..2^571-1, so each value already fits the
            // field's 571 bits.
            BigInteger a = new BigInteger(571, random), b = new BigInteger(571, random), c = new BigInteger(571, random);
            Sect571FieldElement x = new Sect571FieldElement(a), y = new Sect571FieldElement(b), z = new Sect571FieldElement(c);
            ECFieldElement bx = new SecT571FieldElement(a), by = new SecT571FieldElement(b), bz = new SecT571FieldElement(c);
            assertEquals(bx.add(by).toBigInteger(), x.add(y).toBigInteger());
            assertEquals(bx.multiply(by).toBigInteger(), x.multiply(y).toBigInteger());
            assertEquals(bx.square().toBigInteger(), x.square().toBigInteger());
            // squareRepeated(7) is compared with squarePow(7), which is x raised to 2^7.
            assertEquals(bx.squarePow(7).toBigInteger(), x.squareRepeated(7).toBigInteger());
            assertEquals(bx.invert().toBigInteger(), x.invert().toBigInteger());
            assertEquals(bx.sqrt().toBigInteger(), x.sqrt().toBigInteger());
            // In BouncyCastle, multiplyPlusProduct(y, z, x) is x·y + z·x, and squarePlusProduct(y,
            // z), compared with squareAddMultiply, is x² + y·z.
            assertEquals(bx.multiplyPlusProduct(by, bz, bx).toBigInteger(), x.multiplyPlusProduct(y, z, x).toBigInteger());
            assertEquals(bx.squarePlusProduct(by, bz).toBigInteger(), x.squareAddMultiply(y, z).toBigInteger());
            // Both traces are ints and are compared directly, while halfTrace is compared as a
            // field element.
            assertEquals(((ECFieldElement.AbstractF2m) bx).trace(), x.trace());
            assertEquals(((ECFieldElement.AbstractF2m) bx).halfTrace().toBigInteger(), x.halfTrace().toBigInteger());
        }
    }
}
