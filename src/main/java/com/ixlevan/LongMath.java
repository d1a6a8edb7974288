package com.ixlevan;

public final class LongMath {

  /**
   * Returns the product of the first two values plus the other two.
   */
  public static long multiplyAdd(long carryVector, long carryExponent, long multi, long accumulator) {
    // Overflow wraps silently. For example, 3, 4, 5 and 6 give 23.
    return carryVector * carryExponent + multi + accumulator;
  }
}
