package com.ixlevan;

public abstract class LazyValue {
  public DomainParameters value;

  public abstract DomainParameters computeValue();

  /**
   * A null result is not cached and is computed again on the next call.
   */
  public final synchronized DomainParameters getValue() {
    if (value == null) {
      value = computeValue();
    }

    return value;
  }
}
