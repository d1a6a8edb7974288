package com.ixlevan;

public final class PointTable implements PointHolder {
  public ECPointBase.AbstractECPoint[] entries = null;
}
