/*
 * Builds Gf2mField from a four-byte polynomial and checks its degree, the inverse of every nonzero
 * byte value, and that a reducible polynomial is refused.
 */
package com.ixlevan;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The field's messages come from the string table, hence the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BinaryFieldTest {

    @Test
    public void inversesInGf256MatchAesAndMultiplyToOne() {
        Gf2mField field = new Gf2mField(new byte[] {0x1b, 0x01, 0, 0});
        assertEquals(8, field.getDegree());
        assertEquals(0xca, field.pow(0x53));
        for (int k = 1; k < 256; k++) {
            // pow(k) is expected to be the inverse of k: its product with k, reduced by
            // field.value, is 1 for each k from 1 to 255.
            assertEquals("k=" + k, 1, BinaryFieldMath.multiply(k, field.pow(k), field.value));
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void reduciblePolynomialIsRefused() {
        new Gf2mField(new byte[] {0x1a, 0x01, 0, 0});
    }
}
