/*
 * Checks the static multiply, reduce, square and add routines of Gf2m113, Sect193Field,
 * Sect239Field and Sect409Field, and Sect193FieldElement's invert, sqrt and halfTrace, against
 * BouncyCastle's SecT field elements. Values pass in and out as long arrays through
 * FieldElementCodec.fromBigInteger64, and each random generator is seeded with the field size, so
 * every run uses the same inputs.
 */
package com.ixlevan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.util.Random;

import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.ec.custom.sec.SecT113FieldElement;
import org.bouncycastle.math.ec.custom.sec.SecT193FieldElement;
import org.bouncycastle.math.ec.custom.sec.SecT239FieldElement;
import org.bouncycastle.math.ec.custom.sec.SecT409FieldElement;
import org.junit.Test;

/** The binary-field helpers' multiply and square against BouncyCastle's fields of the same size. */
public class BinaryFieldHelpersTest {
    /**
     * Op takes two operands and an output array; Sq takes one operand and an output, and also
     * serves for reduce called in place.
     */
    interface Op { void apply(long[] x, long[] y, long[] z); }
    interface Sq { void apply(long[] x, long[] z); }

    /** mul may leave the product unreduced in 2 * limbs words; reduce (when given) folds it back. */
    private static void check(int m, int limbs, java.util.function.Function<BigInteger, ECFieldElement> bc, Op mul, Sq reduce, Sq sq) {
        // m-bit random values are below 2^m, so they are already reduced field elements.
        Random random = new Random(m);
        for (int i = 0; i < 20; i++) {
            BigInteger a = new BigInteger(m, random), b = new BigInteger(m, random);
            long[] x = FieldElementCodec.fromBigInteger64(m, a), y = FieldElementCodec.fromBigInteger64(m, b);
            // Twice the limbs leaves room for the unreduced product; for m = 113 that is 4 words
            // against the 2 of an element.
            long[] z = new long[2 * limbs];
            mul.apply(x, y, z);
            if (reduce != null) {
                // Reduces in place, with input and output the same array.
                reduce.apply(z, z);
            }
            // Only as many words as fromBigInteger64 gave x are compared, so the upper half of z
            // is ignored.
            assertArrayEquals("m=" + m, FieldElementCodec.fromBigInteger64(m, bc.apply(a).multiply(bc.apply(b)).toBigInteger()), java.util.Arrays.copyOf(z, x.length));
            z = new long[limbs];
            // One squaring, the count passed being 1; z holds just one element because the result
            // is expected reduced.
            sq.apply(x, z);
            assertArrayEquals("m=" + m, FieldElementCodec.fromBigInteger64(m, bc.apply(a).square().toBigInteger()), java.util.Arrays.copyOf(z, x.length));
        }
    }

    @Test
    public void multiplyAndSquareMatchBouncyCastle() {
        // Limb counts are the 64-bit words each field needs: 113 bits in 2, 193 and 239 in 4, 409
        // in 7.
        check(113, 2, SecT113FieldElement::new, Gf2m113::multiply, Gf2m113::reduce, (x, z) -> Gf2m113.squareTimes(x, 1, z));
        check(193, 4, SecT193FieldElement::new, Sect193Field::multiply, Sect193Field::reduce, (x, z) -> Sect193Field.squareN(x, 1, z));
        check(239, 4, SecT239FieldElement::new, Sect239Field::multiply, Sect239Field::reduce, (x, z) -> Sect239Field.squareN(x, 1, z));
        check(409, 7, SecT409FieldElement::new, Sect409Field::multiply, Sect409Field::reduce, (x, z) -> Sect409Field.squareN(x, 1, z));
    }

    /** Sect239Field.add on the four words fromBigInteger gives. */
    @Test
    public void sect239AddMatchesBouncyCastle() {
        BigInteger a = new BigInteger(239, new Random(1)), b = new BigInteger(239, new Random(2));
        long[] z = new long[4];
        // BouncyCastle's sum goes back through the same fromBigInteger, so all four words are
        // compared.
        Sect239Field.add(Sect239Field.fromBigInteger(a), Sect239Field.fromBigInteger(b), z);
        assertArrayEquals(Sect239Field.fromBigInteger(new SecT239FieldElement(a).add(new SecT239FieldElement(b)).toBigInteger()), z);
    }

    @Test
    public void sect193ElementInverseAndRootMatchBouncyCastle() {
        Random random = new Random(193);
        for (int i = 0; i < 5; i++) {
            BigInteger a = new BigInteger(193, random);
            ECFieldElement bx = new SecT193FieldElement(a);
            Sect193FieldElement x = new Sect193FieldElement(a);
            assertEquals(bx.invert().toBigInteger(), x.invert().toBigInteger());
            assertEquals(bx.sqrt().toBigInteger(), x.sqrt().toBigInteger());
            // halfTrace is declared on BouncyCastle's AbstractF2m, hence the cast.
            assertEquals(((ECFieldElement.AbstractF2m) bx).halfTrace().toBigInteger(), x.halfTrace().toBigInteger());
        }
    }
}
