package com.ixlevan;

import java.util.Arrays;

/**
 * Element-by-element equality of short arrays of one, two and three dimensions.
 */
public final class ArrayComparator {
    public static boolean arraysEqual(short[] a, short[] b) {
        return Arrays.equals(a, b);
    }

    public static boolean arraysEqual(short[][] a, short[][] b) {
        return Arrays.deepEquals(a, b);
    }

    public static boolean arraysEqual(short[][][] a, short[][][] b) {
        return Arrays.deepEquals(a, b);
    }
}
