/*
 * Pairs a type code with a byte array whose length must equal ByteLengths.lengthFor(type). Other
 * lengths are rejected.
 */
package com.ixlevan;

import app.nativebridge.StringTable;

public final class TypedBytes extends ParamsBase {
  public final int type;
  public final byte[] bytes;

  public TypedBytes(int t, byte[] b) {
    if (b.length != ByteLengths.lengthFor(t)) {
      throw new IllegalArgumentException(StringTable.get(7382));
    }

    type = t;
    bytes = ArrayUtils.copyBytes(b);
  }
}
