/*
 * Maps a kind number from 1 to 6 to a name, reading each one from app.nativebridge.StringTable at
 * its own fixed index. For example, kind 3 reads index 3272. Any other kind reaches throw null and
 * raises a NullPointerException.
 */
package com.ixlevan;

public final class AlgorithmKinds {
  public static String nameOf(int kind) {
    if (kind == 1) {
      return app.nativebridge.StringTable.a(3270);
    }
    if (kind == 2) {
      return app.nativebridge.StringTable.a(3271);
    }
    if (kind == 3) {
      return app.nativebridge.StringTable.a(3272);
    }
    if (kind == 4) {
      return app.nativebridge.StringTable.a(3273);
    }
    if (kind == 5) {
      return app.nativebridge.StringTable.a(3274);
    }
    if (kind == 6) {
      return app.nativebridge.StringTable.a(3275);
    }
    throw null;
  }
}
