package com.ixlevan.encap.android.client.api;

/**
 * The input type desired for the collected user input.
 */
public enum InputType {
    /**
     * The user input can accept any character input.
     */
    ANY,

    /**
     * The user input can only accept numeric input.
     */
    NUMERIC,

    /**
     * The user input can only accept alphabetical input.
     */
    ALPHA,
    /**
     * The user input can only accept alphanumeric input.
     */
    ALPHA_NUMERIC;

    /**
     * Static method to create an InputType from a number
     * @param i Numerical index
     * @return The InputType
     */
    public static InputType create(int i) {
        // Matches on declaration order (0 ANY, 1 NUMERIC, 2 ALPHA, 3 ALPHA_NUMERIC), so reordering
        // the constants changes this mapping. Any other value throws.
        for (InputType value : values()) {
            if (value.ordinal() == i) {
                return value;
            }
        }
        throw new IllegalArgumentException("Can not create from int: " + i);
    }

    /**
     * Static method to create an InputType from a string
     * @param s The name of the InputType
     * @return The InputType
     */
    public static InputType create(String s) {
        // Requires an exact, case-sensitive name match. Null or unknown names fall through and
        // throw.
        for (InputType value : values()) {
            if (value.name().equals(s)) {
                return value;
            }
        }
        throw new IllegalArgumentException("Can not create from string: " + s);
    }

}
