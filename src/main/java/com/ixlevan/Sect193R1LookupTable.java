/*
 * Picks one point from a flat table of eight longs per entry, four for x and then four for y,
 * without branching on the index. The point is returned as an EcPointJacobian with
 * Sect193R1Curve.basePoints as Z.
 */
package com.ixlevan;

public final class Sect193R1LookupTable extends FieldFactory {
  public final Sect193R1Curve curve;
  public final int size;
  public final long[] table;

  public Sect193R1LookupTable(Sect193R1Curve c, int s, long[] t) {
    curve = c;
    size = s;
    table = t;
  }

  @Override
  public final int getFieldSize() {
    return size;
  }

  @Override
  public final ECPoint2 createElement(int index) {
    final long[] xx = new long[4];
    final long[] yy = new long[4];

    // Walk every entry and keep only the requested one through a mask, without branching on the index.
    int off = 0;
    for (int i = 0; i < size; i++) {
      // When i equals index, 0 - 1 = -1 and >> 31 keeps -1, which widens to all ones. With index 2
      // and i 3, the difference is 1, 1 - 1 = 0, so the mask is 0. An index outside the table
      // leaves both coordinates zero.
      final long mask = ((i ^ index) - 1) >> 31;

      for (int j = 0; j < 4; j++) {
        xx[j] ^= table[off + j] & mask;
        yy[j] ^= table[off + 4 + j] & mask;
      }

      off += (4 * 2);
    }

    final Sect193FieldElement x = new Sect193FieldElement(xx);
    final Sect193FieldElement y = new Sect193FieldElement(yy);
    return new EcPointJacobian(curve, x, y, Sect193R1Curve.basePoints);
  }
}
