package com.ixlevan;

/**
 * A curve point kept as its encoding and decoded (and normalized) on first use.
 */
public final class CurvePoint2 {
    public final ECCurve curve;
    public final byte[] encoding;
    public ECPoint2 point;

    public CurvePoint2(ECCurve curve, byte[] encoding) {
        this.curve = curve;
        this.encoding = ArrayUtils.copyBytes(encoding);
    }

    public synchronized ECPoint2 getPoint() {
        if (point == null) {
            point = curve.decodePoint(encoding).normalize();
        }
        return point;
    }
}
