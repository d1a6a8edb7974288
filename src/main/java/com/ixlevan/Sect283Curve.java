/*
 * Describes a 283-bit binary-field curve with a = 0, b = 1 and cofactor 4, whose group order is
 * decoded from a table string at construction. It supports only coordinate system 6, creates
 * EcPointJacobian points, and packs point coordinates into a flat long table for precomputed
 * lookups.
 */
package com.ixlevan;

import java.math.BigInteger;
import app.nativebridge.StringTable;

public final class Sect283Curve extends ECCurve.AbstractF2m {


  public static final FieldElement2[] basePoints;

  static {
    FieldElement2[] points = new FieldElement2[1];
    points[0] = new Sect283FieldElement(CurveConstants.ONE);
    basePoints = points;
  }


  public final EcPointJacobian infinity;

  public Sect283Curve() {
    super(283, 5, 7, 12);
    // The point at infinity has null coordinates and is built once per curve, so getInfinity
    // returns the same object each time.
    infinity = new EcPointJacobian(this, null, null);
    this.a = fromBigInteger(BigInteger.valueOf(0L));
    this.b = fromBigInteger(BigInteger.valueOf(1L));
    groupOrder = new BigInteger(1, ByteCodec.decode(StringTable.get(6427)));
    cofactor = BigInteger.valueOf(4);
    this.coordSystem = 6;
  }

  public PointMultiplier createDefaultElementFactory() {
    return new KoblitzMultiplier();
  }

  @Override
  public ECCurve copy() {
    // A copy is a freshly constructed curve, not a field-by-field clone of this one.
    return new Sect283Curve();
  }

  @Override
  public boolean supportsCoordinateSystem(int i) {
    return i == 6;
  }

  @Override
  public FieldElement2 fromBigInteger(BigInteger bigInteger) {
    return new Sect283FieldElement(bigInteger);
  }

  @Override
  public ECPoint2 createPoint(FieldElement2 x, FieldElement2 y) {
    return new EcPointJacobian(this, x, y);
  }

  @Override
  public ECPoint2 createPointWithPrecomp(FieldElement2 x, FieldElement2 y, FieldElement2[] zs) {
    return new EcPointJacobian(this, x, y, zs);
  }

  public boolean isBinary() {
    return true;
  }

  @Override
  public int getFieldSize() {
    return 283;
  }

  @Override
  public ECPoint2 getInfinity() {
    return infinity;
  }

  @Override
  public FieldFactory createPrecomputedTable(ECPoint2[] points, int count) {
    // Each point takes 10 longs, 5 for x then 5 for y; with count 3 the table holds 30 longs and
    // the third point's x starts at 20 and its y at 25.
    long[] table = new long[(count * 10)];
    int pos = 0;
    for (int i = 0; i < count; i++) {
      ECPoint2 point = points[i];
      LongArrays.copy(((Sect283FieldElement) point.x).values, table, pos);
      LongArrays.copy(((Sect283FieldElement) point.y).values, table, pos + 5);
      pos += 10;
    }
    return new PointTable(this, count, table);
  }
}
