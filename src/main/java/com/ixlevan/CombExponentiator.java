/*
 * Computes k times a point with a fixed-point comb: the curve supplies a cached table and its
 * width for the point, and each of d passes reads width bits of k spaced d apart, doubles the
 * accumulator and adds the selected table entry.
 */
package com.ixlevan;

import java.math.BigInteger;

public final class CombExponentiator extends PointMultiplier {
    @Override
    public final ECPoint2 pow(ECPoint2 point, BigInteger k) {
        ECCurve curve = point.curve;
        BigInteger order = curve.groupOrder;
        int orderBits = order == null ? curve.getFieldSize() + 1 : order.bitLength();

        if (k.bitLength() > orderBits) {
            throw new IllegalStateException(app.nativebridge.StringTable.a(7689));
        }

        ECCurve curve1 = point.curve;
        CombPrecomputeCallback constructor = new CombPrecomputeCallback(curve1, point);

        // Fetch the precomputed comb table for this point from the curve.
        LookupEntry entry = (LookupEntry) curve1.precompute(point, app.nativebridge.StringTable.a(7688), constructor);

        FieldFactory table = entry.table;
        int width = entry.index;
        // Number of columns, rounded up: 256 order bits at width 5 give d = 52 and a 260-bit
        // padded scalar.
        int d = ((orderBits + width - 1) / width);

        ECPoint2 acc = curve.getInfinity();

        int fullComb = d * width;
        int[] k1 = FieldElementCodec.fromBigInteger(fullComb, k);

        int top = fullComb - 1;

        for (int i = 0; i < d; ++i) {
            int ki = 0;
            for (int j = top - i; j >= 0; j -= d) {
                // Net effect of these three steps is ki = (ki << 1) | (bit j of k); the XORs
                // cancel every bit of kiBit except the lowest.
                int kiBit = k1[j >>> 5] >>> (j & 0x1F);
                ki ^= kiBit >>> 1;
                ki <<= 1;
                ki ^= kiBit;
            }
            ECPoint2 addend = table.createElement(ki);
            acc = acc.twicePlus(addend);
        }
        return acc.add(entry.point);
    }
}
