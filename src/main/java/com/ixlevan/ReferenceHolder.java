/*
 * A mutable holder for one BlindedScalar, null until assigned.
 */
package com.ixlevan;

public final class ReferenceHolder {
  public BlindedScalar value;
}
