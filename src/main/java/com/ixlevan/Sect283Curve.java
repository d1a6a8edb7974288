package com.ixlevan;

import java.math.BigInteger;
import app.nativebridge.StringTable;

public final class Sect283Curve extends ECCurve.AbstractECCurve {


  public static final FieldElement2[] basePoints;

  static {
    FieldElement2[] points = new FieldElement2[1];
    points[0] = new BinaryFieldElement(CurveConstants.ONE);
    basePoints = points;
  }


  public final Sect283PointBase infinity;

  public Sect283Curve() {
    super(283, 5, 7, 12);
    infinity = new Sect283PointBase(this, null, null);
    this.a = fromBigInteger(BigInteger.valueOf(0L));
    this.b = fromBigInteger(BigInteger.valueOf(1L));
    order = new BigInteger(1, ByteCodec.decode(StringTable.get(6427)));
    cofactor = BigInteger.valueOf(4);
    this.coordinateSystem = 6;
  }

  @Override
  public ElementFactory createDefaultElementFactory() {
    return new Sect283ElementFactory();
  }

  @Override
  public ECCurve cloneCurve() {
    return new Sect283Curve();
  }

  @Override
  public boolean supportsCoordinateSystem(int i) {
    return i == 6;
  }

  @Override
  public FieldElement2 fromBigInteger(BigInteger bigInteger) {
    return new BinaryFieldElement(bigInteger);
  }

  @Override
  public ECPoint2 newPoint(FieldElement2 x, FieldElement2 y) {
    return new Sect283PointBase(this, x, y);
  }

  @Override
  public ECPoint2 newPointWithZs(FieldElement2 x, FieldElement2 y, FieldElement2[] zs) {
    return new Sect283PointBase(this, x, y, zs);
  }

  @Override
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
  public FieldFactory createPrecomputed(ECPoint2[] points, int count) {
    long[] table = new long[(count * 10)];
    int pos = 0;
    for (int i = 0; i < count; i++) {
      ECPoint2 point = points[i];
      BinaryEncoding.encode(((BinaryFieldElement) point.x).values, table, pos);
      BinaryEncoding.encode(((BinaryFieldElement) point.y).values, table, pos + 5);
      pos += 10;
    }
    return new PointTable(this, count, table);
  }
}
