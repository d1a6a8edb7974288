/*
 * Holds a short array, set through ArrayUtils.copyShorts on construction.
 */
package com.ixlevan;

public final class ShortArrayValue extends ParamsBase {

    public final short[] values;


    public ShortArrayValue(short[] values) {
        this.values = ArrayUtils.copyShorts(values);
    }
}
