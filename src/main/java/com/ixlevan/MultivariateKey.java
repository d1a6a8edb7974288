/*
 * Holds a multivariate key as vinegar and oil counts, three coefficient arrays and a constant
 * vector, with equals and hashCode based on content. The constructor stores the arrays as passed,
 * so a caller that changes them later also changes this key's equality and hash.
 */
package com.ixlevan;

public final class MultivariateKey {
    public final int vinegarCount, oilCount, variableCount;
    public final short[][][] firstCoefficients;
    public final short[][][] secondCoefficients;
    public final short[][] thirdCoefficients;
    public final short[] constants;

    public MultivariateKey(byte vinegar, byte oil, short[][][] firstCoefficients, short[][][] secondCoefficients, short[][] thirdCoefficients, short[] constants) {
        // Masking reads each byte as unsigned; for example, a byte of -1 gives 255.
        vinegarCount = vinegar & 255;
        oilCount = oil & 255;
        // For example, vinegar 10 and oil 30 give 20; the result is negative if oil is less than
        // vinegar.
        variableCount = oilCount - vinegarCount;
        this.firstCoefficients = firstCoefficients;
        this.secondCoefficients = secondCoefficients;
        this.thirdCoefficients = thirdCoefficients;
        this.constants = constants;
    }


    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof MultivariateKey)) {
            return false;
        }
        MultivariateKey multivariateKey = (MultivariateKey) o;
        // Counts are compared first, then each array by content through ArrayComparator.
        return this.vinegarCount == multivariateKey.vinegarCount && this.oilCount == multivariateKey.oilCount && this.variableCount == multivariateKey.variableCount && ArrayComparator.arraysEqual(this.firstCoefficients, multivariateKey.firstCoefficients) && ArrayComparator.arraysEqual(this.secondCoefficients, multivariateKey.secondCoefficients) && ArrayComparator.arraysEqual(this.thirdCoefficients, multivariateKey.thirdCoefficients) && ArrayComparator.arraysEqual(this.constants, multivariateKey.constants);
    }

    @Override
    public final int hashCode() {
        // For counts 10, 30 and 20 this gives ((10*37+30)*37+20)*37 = 548340.
        int base = ((((this.vinegarCount * 37) + this.oilCount) * 37) + this.variableCount) * 37;
        int firstHash = 0;
        // Each layer's hash is folded in with multiplier 257; a null array throws
        // NullPointerException here.
        for (short[][] layer : this.firstCoefficients) {
            firstHash = (firstHash * 257) + ArrayUtils.hashNested(layer);
        }
        int combined = (firstHash + base) * 37;
        int secondHash = 0;
        for (short[][] layer : this.secondCoefficients) {
            secondHash = (secondHash * 257) + ArrayUtils.hashNested(layer);
        }
        int hashShorts = (ArrayUtils.hashNested(this.thirdCoefficients) + ((secondHash + combined) * 37)) * 37;
        // The constants hash is added last, without a further multiply.
        return ArrayUtils.hashShorts(this.constants) + hashShorts;
    }
}
