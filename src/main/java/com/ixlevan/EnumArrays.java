/*
 * Hands out, through _values, the int array that IntArrays.copyPrefix returns for 5.
 */
package com.ixlevan;

public final class EnumArrays {
    public static int[] _values() {
        return IntArrays.copyPrefix(5);
    }
}
