/*
 * Holds the length bounds and input type that user input must meet, as a serializable value object
 * filled in through its setters. Equality and hashing both use the same three fields, so two
 * configs that are equal by equals also hash alike.
 */
package com.ixlevan.encap.android.client.api;

import app.nativebridge.StringTable;

import java.io.Serializable;

public class InputConfig implements Serializable {
    private int minLength;
    private int maxLength;
    private InputType inputType;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null) return false;
        if (!(other instanceof InputConfig)) return false;
        InputConfig that = (InputConfig) other;
        // A null input type matches only another null input type, and then minLength and maxLength
        // must match exactly.
        if (this.inputType == null && that.getInputType() != null) return false;
        if (this.inputType != null && !this.inputType.equals(that.getInputType())) return false;
        if (this.minLength != that.getMinLength()) return false;
        if (this.maxLength != that.getMaxLength()) return false;

        return true;
    }

    @Override
    public String toString() {
        return getClass().getName() +
                StringTable.get(1485) + inputType +
                StringTable.get(1486) + minLength +
                StringTable.get(1487) + maxLength +
                StringTable.get(1488);
    }

    @Override
    public int hashCode() {
        // The hash is 31 times each nonzero length and the type's hash, skipping zero fields, so
        // minLength 4, maxLength 8 and no type give 31*4*8 = 992.
        int result = 31;
        if (this.minLength != 0) result *= this.minLength;
        if (this.maxLength != 0) result *= this.maxLength;
        if (this.inputType != null) result *= this.inputType.hashCode();
        return result;
    }

    public InputType getInputType() {
        return inputType;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public int getMinLength() {
        return minLength;
    }

    public void setInputType(InputType inputType) {
        this.inputType = inputType;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }
}
