/*
 * Groups the parameters of a code over a binary extension field: a size, a degree, the field, a
 * polynomial, two permutations and a matrix, all fixed at construction. After storing them, the
 * constructor passes the field and polynomial to GfMatrixBuilder.buildMatrix and to a Bouncy
 * Castle PolynomialRingGF2m built over GF2mField instances of the same degree and value, so any
 * exception those calls raise comes out of the constructor.
 */
package com.ixlevan;

import org.bouncycastle.pqc.legacy.math.linearalgebra.GF2mField;
import org.bouncycastle.pqc.legacy.math.linearalgebra.Permutation;
import org.bouncycastle.pqc.legacy.math.linearalgebra.PolynomialGF2mSmallM;
import org.bouncycastle.pqc.legacy.math.linearalgebra.PolynomialRingGF2m;

public final class ChannelSettings extends FlagBase {
    public final int size;
    public final Permutation firstPermutation;
    public final Permutation secondPermutation;
    public final int degree;
    public final Gf2mField field;
    public final GfMatrix matrix;
    public final BinaryPolynomial polynomial;

    public ChannelSettings(int size, int degree, Gf2mField field, BinaryPolynomial polynomial, Permutation firstPermutation, Permutation secondPermutation, GfMatrix matrix) {
        super(true);
        this.degree = degree;
        this.size = size;
        this.field = field;
        this.polynomial = polynomial;
        this.matrix = matrix;
        this.firstPermutation = firstPermutation;
        this.secondPermutation = secondPermutation;
        GfMatrixBuilder.buildMatrix(field, polynomial);
        new PolynomialRingGF2m(new GF2mField(field.degree, field.value), new PolynomialGF2mSmallM(new GF2mField(field.degree, field.value), polynomial.coefficients));
    }
}
