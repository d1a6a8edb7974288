/*
 * Builds the check matrix of a Goppa code from a four-coefficient polynomial over GF(2^8) with
 * GfMatrixBuilder. It compares the result with BouncyCastle's canonical check matrix for the same
 * coefficients.
 */
package com.ixlevan;

import static org.junit.Assert.assertEquals;

import org.bouncycastle.pqc.legacy.math.linearalgebra.GF2Matrix;
import org.bouncycastle.pqc.legacy.math.linearalgebra.GF2mField;
import org.bouncycastle.pqc.legacy.math.linearalgebra.GoppaCode;
import org.bouncycastle.pqc.legacy.math.linearalgebra.PolynomialGF2mSmallM;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The check matrix of a Goppa code over GF(2^8), against BouncyCastle's. */
@RunWith(RobolectricTestRunner.class)
public class GfMatrixBuilderTest {

    @Test
    public void checkMatrixMatchesBouncyCastle() {
        int[] coefficients = {0x53, 0x07, 0xca, 0x01};
        Gf2mField field = new Gf2mField(new byte[] {0x1b, 0x01, 0, 0});
        GfMatrix ours = GfMatrixBuilder.buildMatrix(field, new BinaryPolynomial(field, coefficients));

        // Degree 8 with field polynomial 0x11b. The same coefficient array feeds both polynomials,
        // so the two matrices come from the same terms.
        GF2mField bcField = new GF2mField(8, 0x11b);
        GF2Matrix expected = GoppaCode.createCanonicalCheckMatrix(bcField,
                new PolynomialGF2mSmallM(bcField, coefficients));
        assertEquals(expected, ours);
    }
}
