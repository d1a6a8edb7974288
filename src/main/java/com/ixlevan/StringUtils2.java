/*
 * Compares two strings for equality, treating two nulls as equal.
 */
package com.ixlevan;

public final class StringUtils2 {
  public static boolean equalsNullSafe(String a, String b) {
    if (a == null) {
      return b == null;
    }

    return a.equals(b);
  }
}
