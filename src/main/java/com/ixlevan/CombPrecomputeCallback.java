package com.ixlevan;

import java.math.BigInteger;

/**
 * Builds the fixed-point comb table CombExponentiator reads for a point: width w (6 for orders
 * above 250 bits, else 5), spacing d = ceil(bits / w); entry i is the sum of point * 2^(j * d)
 * over the set bits j of i, starting from the point itself, and the offset point * (1 - 2^d)
 * corrects that start.
 */
public final class CombPrecomputeCallback implements PointMapper {
    public final ECCurve curve;
    public final ECPoint2 point;

    public CombPrecomputeCallback(ECCurve curve, ECPoint2 point) {
        this.curve = curve;
        this.point = point;
    }

    @Override
    public final PointHolder map(PointHolder existing) {
        BigInteger order = curve.groupOrder;
        int bits = order == null ? curve.getFieldSize() + 1 : order.bitLength();
        int width = bits > 250 ? 6 : 5;
        int n = 1 << width;
        if (existing instanceof LookupEntry && ((LookupEntry) existing).table != null
                && ((LookupEntry) existing).table.getFieldSize() >= n) {
            return existing;
        }
        int d = (bits + width - 1) / width;
        ECPoint2[] pow2 = new ECPoint2[width + 1];
        pow2[0] = point;
        for (int i = 1; i < width; ++i) {
            ECPoint2 p = pow2[i - 1];
            for (int j = 0; j < d; ++j) {
                p = p.twice();
            }
            pow2[i] = p;
        }
        pow2[width] = pow2[0].add(pow2[1].negate());
        for (int i = 0; i <= width; ++i) {
            pow2[i] = pow2[i].normalize();
        }
        ECPoint2[] table = new ECPoint2[n];
        table[0] = pow2[0];
        for (int bit = width - 1; bit >= 0; --bit) {
            int step = 1 << bit;
            for (int i = step; i < n; i += step << 1) {
                table[i] = table[i - step].add(pow2[bit]);
            }
        }
        for (int i = 0; i < n; ++i) {
            table[i] = table[i].normalize();
        }
        LookupEntry entry = new LookupEntry();
        entry.table = curve.createPrecomputedTable(table, n);
        entry.point = pow2[width];
        entry.index = width;
        return entry;
    }
}
