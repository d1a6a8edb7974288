/*
 * Subclass of ParamsBase whose constructor accepts a boolean and does not use it.
 */
package com.ixlevan;

public class FlagBase extends ParamsBase {
  public FlagBase(boolean bitField0_) {
  }
}
