package com.ixlevan;

public final class StatusMessages {
  public static String messageFor(int status) {
    if (status == 1) {
      return app.nativebridge.StringTable.a(3270);
    }
    if (status == 2) {
      return app.nativebridge.StringTable.a(3271);
    }
    if (status == 3) {
      return app.nativebridge.StringTable.a(3272);
    }
    if (status == 4) {
      return app.nativebridge.StringTable.a(3273);
    }
    if (status == 5) {
      return app.nativebridge.StringTable.a(3274);
    }
    if (status == 6) {
      return app.nativebridge.StringTable.a(3275);
    }
    throw null;
  }
}
