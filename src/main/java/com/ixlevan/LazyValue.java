/*
 * Computes a DomainParameters2 on first request and keeps it. getValue is synchronized, so
 * concurrent callers share one computed value.
 */
package com.ixlevan;

public abstract class LazyValue {
  public DomainParameters2 value;

  public abstract DomainParameters2 computeValue();

  public final synchronized DomainParameters2 getValue() {
    // A null result from computeValue is not kept, so computeValue runs again on the next call.
    if (value == null) {
      value = computeValue();
    }

    return value;
  }
}
