package com.ixlevan;

import org.bouncycastle.pqc.legacy.math.linearalgebra.GF2Matrix;

/**
 * A matrix over GF(2), rows packed into 32-bit words; BouncyCastle's GF2Matrix does the work.
 */
public final class GfMatrix extends GF2Matrix {
    public GfMatrix(int numColumns, int[][] matrix) {
        super(numColumns, matrix);
    }

    public GfMatrix(GfMatrix other) {
        super(other);
    }
}
