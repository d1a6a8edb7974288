package com.ixlevan;

public class FlagBase extends ParamsBase1 {
  public FlagBase(boolean bitField0_) {
  }
}
