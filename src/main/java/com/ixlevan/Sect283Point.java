package com.ixlevan;

public final class Sect283Point extends ECPoint2.PrimePoint {
  public Sect283Point(ECCurve curve, FieldElement2 x, FieldElement2 y) {
    super(curve, x, y);
  }

  public Sect283Point(ECCurve curve, FieldElement2 x, FieldElement2 y, FieldElement2[] zs) {
    super(curve, x, y, zs);
  }

  @Override
  public ECPoint2 threeTimes() {
    if (!isInfinity()) {
      if (!y.isZero()) {
        return twice().add(this);
      } else {
        return this;
      }
    } else {
      return this;
    }
  }

  @Override
  public ECPoint2 detach() {
    checkNormalized();
    FieldElement2 affineX = x;
    checkNormalized();
    return new Sect283Point(null, affineX, y);
  }

  @Override
  public ECPoint2 negate() {
    if (isInfinity()) {
      return this;
    }
    return new Sect283Point(curve, x, y.negate(), zs);
  }

  @Override
  public ECPoint2 twice() {
    if (isInfinity()) {
      return this;
    }
    ECCurve curve = this.curve;
    Secp224r1FieldElement y1 = (Secp224r1FieldElement) y;
    if (Sect283Helper.isZero(y1.values)) {
      return curve.getInfinity();
    }
    Secp224r1FieldElement x1 = (Secp224r1FieldElement) x;
    Secp224r1FieldElement z1 = (Secp224r1FieldElement) zs[0];

    int[] t1 = new int[7];
    int[] t2 = new int[7];
    int[] t3 = new int[7];
    int[] yValues = y1.values;
    int[] wide = new int[14];
    Sect283Helper.square(yValues, wide);
    Sect283Reduction.reduce(wide, t3);
    int[] t4 = new int[7];
    int[] wide2 = new int[14];
    Sect283Helper.square(t3, wide2);
    Sect283Reduction.reduce(wide2, t4);
    boolean z1IsOne = Sect283Helper.isOne(z1.values);
    int[] zValues = z1.values;
    if (!z1IsOne) {
      int[] wide3 = new int[14];
      Sect283Helper.square(zValues, wide3);
      Sect283Reduction.reduce(wide3, t2);
      zValues = t2;
    }
    Sect283Reduction.multiply(x1.values, zValues, t1);
    Sect283Reduction.multiplyTo(x1.values, zValues, t2);
    int[] wide4 = new int[14];
    Sect283Helper.multiply(t2, t1, wide4);
    Sect283Reduction.reduce(wide4, t2);
    Sect283Reduction.reduce(Sect283Helper.add(t2, t2, t2), t2);
    Sect283Reduction.multiplyAdd(t3, x1.values, t3);
    Sect283Reduction.reduce(FieldElementCodec.shiftLeft(7, t3), t3);
    Sect283Reduction.reduce(FieldElementCodec.shiftLeftInto(7, t4, t1), t1);
    Secp224r1FieldElement x3 = new Secp224r1FieldElement(t4);
    int[] wide5 = new int[14];
    Sect283Helper.square(t2, wide5);
    Sect283Reduction.reduce(wide5, t4);
    Sect283Reduction.multiply(t4, t3, t4);
    Sect283Reduction.multiply(t4, t3, t4);
    Secp224r1FieldElement y3 = new Secp224r1FieldElement(t3);
    Sect283Reduction.multiply(t3, t4, t3);
    int[] wide6 = new int[14];
    Sect283Helper.multiply(t3, t2, wide6);
    Sect283Reduction.reduce(wide6, t3);
    Sect283Reduction.multiply(t3, t1, t3);
    Secp224r1FieldElement z3 = new Secp224r1FieldElement(t2);
    if (FieldElementCodec.shiftLeftOneInto(7, 0, y1.values, t2) != 0 || ((t2[6] == -1 && Sect283Helper.isEqual(t2, Sect283Reduction.MODULUS)))) {
      Sect283Reduction.normalize(t2);
    }
    if (!z1IsOne) {
      Sect283Reduction.multiplyAdd(t2, z1.values, t2);
    }
    return new Sect283Point(curve, x3, y3, new FieldElement2[]{z3});
  }

  @Override
  public ECPoint2 add(ECPoint2 other) {
    if (isInfinity()) {
      return other;
    }
    if (other.isInfinity()) {
      return this;
    }
    if (this == other) {
      return twice();
    }
    ECCurve curve = this.curve;
    Secp224r1FieldElement x1 = (Secp224r1FieldElement) x;
    Secp224r1FieldElement y1 = (Secp224r1FieldElement) y;
    Secp224r1FieldElement x2 = (Secp224r1FieldElement) other.x;
    Secp224r1FieldElement y2 = (Secp224r1FieldElement) other.getYCoord();
    Secp224r1FieldElement z1 = (Secp224r1FieldElement) this.zs[0];
    Secp224r1FieldElement z2 = (Secp224r1FieldElement) other.getZCoord();

    int[] tt = new int[14];
    int[] t1 = new int[7];
    int[] t2 = new int[7];
    int[] t3 = new int[7];
    boolean z1IsOne = Sect283Helper.isOne(z1.values);
    int[] otherX;
    int[] otherY;
    if (z1IsOne) {
      otherX = x2.values;
      otherY = y2.values;
    } else {
      int[] wide = new int[14];
      Sect283Helper.square(z1.values, wide);
      Sect283Reduction.reduce(wide, t2);
      Sect283Reduction.multiplyAdd(t2, x2.values, t1);
      Sect283Reduction.multiplyAdd(t2, z1.values, t2);
      Sect283Reduction.multiplyAdd(t2, y2.values, t2);
      otherX = t1;
      otherY = t2;
    }
    boolean z2IsOne = Sect283Helper.isOne(z2.values);
    int[] thisX;
    int[] thisY;
    if (z2IsOne) {
      thisX = x1.values;
      thisY = y1.values;
    } else {
      int[] wide = new int[14];
      Sect283Helper.square(z2.values, wide);
      Sect283Reduction.reduce(wide, t3);
      Sect283Reduction.multiplyAdd(t3, x1.values, tt);
      Sect283Reduction.multiplyAdd(t3, z2.values, t3);
      Sect283Reduction.multiplyAdd(t3, y1.values, t3);
      thisX = tt;
      thisY = t3;
    }
    int[] t4 = new int[7];
    Sect283Reduction.multiply(thisX, otherX, t4);
    Sect283Reduction.multiply(thisY, otherY, t1);
    // Equal x coordinates: either the same point (double) or opposite points (infinity)
    if (Sect283Helper.isZero(t4)) {
      if (Sect283Helper.isZero(t1)) {
        return twice();
      }
      return curve.getInfinity();
    }
    int[] wide = new int[14];
    Sect283Helper.square(t4, wide);
    Sect283Reduction.reduce(wide, t2);
    int[] t5 = new int[7];
    int[] wide2 = new int[14];
    Sect283Helper.multiply(t2, t4, wide2);
    Sect283Reduction.reduce(wide2, t5);
    int[] wide3 = new int[14];
    Sect283Helper.multiply(t2, thisX, wide3);
    Sect283Reduction.reduce(wide3, t2);
    if (Sect283Helper.isZero(t5)) {
      for (int i = 0; i < 7; i++) {
        t5[i] = 0;
      }
    } else {
      Sect283Helper.subtract(Sect283Reduction.MODULUS, t5, t5);
    }
    Sect283Helper.multiply(thisY, t5, tt);
    Sect283Reduction.reduce(Sect283Helper.add(t2, t2, t5), t5);
    Secp224r1FieldElement x3 = new Secp224r1FieldElement(t3);
    int[] wide4 = new int[14];
    Sect283Helper.square(t1, wide4);
    Sect283Reduction.reduce(wide4, t3);
    Sect283Reduction.multiply(t3, t5, t3);
    Secp224r1FieldElement y3 = new Secp224r1FieldElement(t5);
    Sect283Reduction.multiply(t2, t3, t5);
    if ((Sect283Helper.multiplyAddTo(t5, t1, tt) != 0 || (tt[13] == -1 && FieldElementCodec.isGreaterOrEqual(14, tt, Sect283Reduction.MODULUS_WIDE)))
        && FieldElementCodec.addTo(11, Sect283Reduction.MODULUS_WIDE_INVERSE, tt) != 0) {
      FieldElementCodec.incrementAt(14, 11, tt);
    }
    Sect283Reduction.reduce(tt, t5);
    Secp224r1FieldElement z3 = new Secp224r1FieldElement(t4);
    if (!z1IsOne) {
      Sect283Reduction.multiplyAdd(t4, z1.values, t4);
    }
    if (!z2IsOne) {
      Sect283Reduction.multiplyAdd(t4, z2.values, t4);
    }
    FieldElement2[] zs3 = {z3};
    return new Sect283Point(curve, x3, y3, zs3);
  }

  @Override
  public ECPoint2 twicePlus(ECPoint2 eCPoint2) {
    if (this == eCPoint2) {
      return threeTimes();
    } else if (isInfinity()) {
      return eCPoint2;
    } else if (eCPoint2.isInfinity()) {
      return twice();
    } else if (y.isZero()) {
      return eCPoint2;
    } else {
      return twice().add(eCPoint2);
    }
  }
}
