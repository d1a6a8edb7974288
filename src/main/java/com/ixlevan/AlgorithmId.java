/*
 * Pairs an integer kind with a text label; KeyRequest branches on whether kind equals 1.
 */
package com.ixlevan;

public final class AlgorithmId {

  public final int kind;
  public final String label;

  public AlgorithmId(int kind, String label) {
    this.kind = kind;
    this.label = label;
  }
}
