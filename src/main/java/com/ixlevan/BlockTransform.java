/*
 * Chains three steps over caller-supplied int arrays in a fixed order: Limbs384.multiply, then
 * Mod384Arithmetic.reduceWide, then Mod384Arithmetic.squareTimes with shiftAmount passed through
 * unchanged. It keeps no state and returns nothing, so every result lands in the arrays the caller
 * passed.
 */
package com.ixlevan;

public final class BlockTransform {
  public static void applyRound(int[] roundKey,
                                int[] temp,
                                int[] input,
                                int[] overflow,
                                int[] output,
                                int shiftAmount,
                                int[] shifted,
                                int[] carry) {
    Limbs384.multiply(roundKey, temp, input);
    Mod384Arithmetic.reduceWide(overflow, output);
    Mod384Arithmetic.squareTimes(shiftAmount, shifted, carry);
  }
}
