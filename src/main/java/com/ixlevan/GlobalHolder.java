/*
 * Shares one process-wide LocationHelper through a mutable static field, which stays null until
 * some code assigns it.
 */
package com.ixlevan;

public final class GlobalHolder {

  public static LocationHelper instance;
}
