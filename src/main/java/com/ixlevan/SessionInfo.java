/*
 * Mutable PointHolder pairing a request with a point response; both start null.
 */
package com.ixlevan;

public final class SessionInfo implements PointHolder {
   public BigIntegerBlinder request;
   public ECPoint2 response;
}
