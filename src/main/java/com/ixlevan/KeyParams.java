package com.ixlevan;

/**
 * Key parameters holding two sizes and a copy of a matrix.
 */
public final class KeyParams extends NamedParameter {
    public final int rows;
    public final int columns;
    public final GfMatrix matrix;

    public KeyParams(int rows, int columns, GfMatrix matrix, String mixingKey) {
        super(mixingKey, false);
        this.rows = rows;
        this.columns = columns;
        this.matrix = new GfMatrix(matrix);
    }
}
