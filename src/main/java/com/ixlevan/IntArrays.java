/*
 * Helpers over a fixed table holding 1 to 9: copyPrefix returns a fresh array of the first length
 * entries, and decrementIndex returns index minus one.
 */
package com.ixlevan;

public final class IntArrays {
  public static final int[] SEQUENCE = {1, 2, 3, 4, 5, 6, 7, 8, 9};

  public static int[] copyPrefix(int length) {
    int[] result = new int[length];
    // A negative length throws NegativeArraySizeException on the line above, and a length above 9
    // throws IndexOutOfBoundsException here.
    System.arraycopy(SEQUENCE, 0, result, 0, length);
    return result;
  }

  public static int decrementIndex(int index) {
    if (index == 0) {
      // throw null raises NullPointerException, so index 0 never yields -1.
      throw null;
    }
    return index - 1;
  }
}
