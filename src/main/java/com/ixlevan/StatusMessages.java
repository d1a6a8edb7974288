package com.ixlevan;

public final class StatusMessages {
  public static String messageFor(int status) {
    if (status == 1) {
      return cbvcp.t.a(3270);
    }
    if (status == 2) {
      return cbvcp.t.a(3271);
    }
    if (status == 3) {
      return cbvcp.t.a(3272);
    }
    if (status == 4) {
      return cbvcp.t.a(3273);
    }
    if (status == 5) {
      return cbvcp.t.a(3274);
    }
    if (status == 6) {
      return cbvcp.t.a(3275);
    }
    throw null;
  }
}
