/*
 * Maps a point holder to a SessionInfo that pairs the curve object with the point generator.scaleX
 * gives for the curve's parameter scalar. The given holder is reused when it is already a
 * SessionInfo holding a result for this same curve object.
 */
package com.ixlevan;

public final class CurvePointCache implements PointMapper {
  public final BigIntegerBlinder curve;
  public final ECPoint2 generator;

  public CurvePointCache(BigIntegerBlinder curve, ECPoint2 generator) {
    this.curve = curve;
    this.generator = generator;
  }

  @Override
  public final PointHolder map(PointHolder pointHolder) {
    SessionInfo pointCache;
    if (pointHolder instanceof SessionInfo) {
      pointCache = (SessionInfo) pointHolder;
    } else {
      pointCache = null;
    }
    // Reuse the cached point if it was computed for the same source.
    if (pointCache != null && pointCache.request == curve && pointCache.response != null) {
      return pointCache;
    }

    // The reuse check compares by identity (==), so an equal but separate curve object forces a
    // recomputation. On a miss a new SessionInfo is built, and the holder that was passed in is
    // never updated.
    ScalePointMap parameters = curve.getParameters();
    ECPoint2 exponentPoint = this.generator.scaleX(parameters.scalar);
    SessionInfo cache = new SessionInfo();

    cache.request = curve;
    cache.response = exponentPoint;
    return cache;
  }
}
