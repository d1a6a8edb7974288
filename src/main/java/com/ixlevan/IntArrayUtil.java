/*
 * Helpers for int arrays: element-by-element equality and a full copy.
 */
package com.ixlevan;

public final class IntArrayUtil {
    public static boolean intArraysEqual(int[] iArr, int[] iArr2) {
        if (iArr.length != iArr2.length) {
            return false;
        }
        boolean z = true;
        // There is no early exit, so the number of comparisons depends only on the length, not on
        // where the arrays differ.
        for (int length = iArr.length - 1; length >= 0; length--) {
            z &= iArr[length] == iArr2[length];
        }
        return z;
    }

    public static int[] copyIntArray(int[] iArr) {
        int[] iArr2 = new int[iArr.length];
        System.arraycopy(iArr, 0, iArr2, 0, iArr.length);
        return iArr2;
    }
}
