/*
 * Doubles and adds points on P-224 with a third coordinate in zs[0]; the z1^2 and z1^3 scaling in
 * add fits affine values of X/Z^2 and Y/Z^3. twice and add work directly on the value arrays
 * through Secp224r1Field, whose names differ from what they do: multiply subtracts, multiplyTo
 * adds and multiplyAdd multiplies, all mod p. Result elements are wrapped around scratch arrays
 * before those arrays receive their final values, so the order in which arrays are reused decides
 * each coordinate. threeTimes and twicePlus reduce to twice and add.
 */
package com.ixlevan;

public final class Secp224r1Point extends ECPoint2.PrimePoint {
  public Secp224r1Point(ECCurve curve, FieldElement2 x, FieldElement2 y) {
    super(curve, x, y);
  }

  public Secp224r1Point(ECCurve curve, FieldElement2 x, FieldElement2 y, FieldElement2[] zs) {
    super(curve, x, y, zs);
  }

  @Override
  public ECPoint2 threeTimes() {
    if (!isInfinity()) {
      // A point with y zero has order two, so 2P is infinity and 3P = P, which is why this returns
      // the point itself.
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
    return new Secp224r1Point(null, affineX, y);
  }

  @Override
  public ECPoint2 negate() {
    if (isInfinity()) {
      return this;
    }
    return new Secp224r1Point(curve, x, y.negate(), zs);
  }

  @Override
  public ECPoint2 twice() {
    if (isInfinity()) {
      return this;
    }
    ECCurve curve = this.curve;
    Secp224r1FieldElement y1 = (Secp224r1FieldElement) y;
    if (Secp224r1Words.isZero(y1.values)) {
      return curve.getInfinity();
    }
    Secp224r1FieldElement x1 = (Secp224r1FieldElement) x;
    Secp224r1FieldElement z1 = (Secp224r1FieldElement) zs[0];

    int[] t1 = new int[7];
    int[] t2 = new int[7];
    int[] t3 = new int[7];
    int[] yValues = y1.values;
    int[] wide = new int[14];
    Secp224r1Words.square(yValues, wide);
    Secp224r1Field.reduce(wide, t3);
    int[] t4 = new int[7];
    int[] wide2 = new int[14];
    Secp224r1Words.square(t3, wide2);
    Secp224r1Field.reduce(wide2, t4);
    // When Z is one its square is one, so x is used unchanged. Otherwise t2 receives Z^2 and
    // zValues points at t2.
    boolean z1IsOne = Secp224r1Words.isOne(z1.values);
    int[] zValues = z1.values;
    if (!z1IsOne) {
      int[] wide3 = new int[14];
      Secp224r1Words.square(zValues, wide3);
      Secp224r1Field.reduce(wide3, t2);
      zValues = t2;
    }
    // This subtraction into t1 must run before the addition, because the addition writes into t2,
    // which may be the very array zValues refers to.
    Secp224r1Field.multiply(x1.values, zValues, t1);
    Secp224r1Field.multiplyTo(x1.values, zValues, t2);
    int[] wide4 = new int[14];
    Secp224r1Words.multiply(t2, t1, wide4);
    Secp224r1Field.reduce(wide4, t2);
    // The carry returned by Secp224r1Words.add goes to the reduce overload that folds a carry back
    // into t2.
    Secp224r1Field.reduce(Secp224r1Words.add(t2, t2, t2), t2);
    Secp224r1Field.multiplyAdd(t3, x1.values, t3);
    Secp224r1Field.reduce(FieldElementCodec.shiftLeft(7, t3), t3);
    Secp224r1Field.reduce(FieldElementCodec.shiftLeftInto(7, t4, t1), t1);
    // x3 wraps t4 now, but its value comes from the square and the two subtractions below, which
    // run only after t4's old content has been shifted into t1.
    Secp224r1FieldElement x3 = new Secp224r1FieldElement(t4);
    int[] wide5 = new int[14];
    Secp224r1Words.square(t2, wide5);
    Secp224r1Field.reduce(wide5, t4);
    Secp224r1Field.multiply(t4, t3, t4);
    Secp224r1Field.multiply(t4, t3, t4);
    Secp224r1FieldElement y3 = new Secp224r1FieldElement(t3);
    Secp224r1Field.multiply(t3, t4, t3);
    int[] wide6 = new int[14];
    Secp224r1Words.multiply(t3, t2, wide6);
    Secp224r1Field.reduce(wide6, t3);
    Secp224r1Field.multiply(t3, t1, t3);
    Secp224r1FieldElement z3 = new Secp224r1FieldElement(t2);
    // Fills t2 from y through shiftLeftOneInto. When that reports a carry, or the top word is all
    // ones and t2 equals MODULUS, normalize subtracts p modulo 2^224.
    if (FieldElementCodec.shiftLeftOneInto(7, 0, y1.values, t2) != 0 || ((t2[6] == -1 && Secp224r1Words.isEqual(t2, Secp224r1Field.MODULUS)))) {
      Secp224r1Field.normalize(t2);
    }
    if (!z1IsOne) {
      Secp224r1Field.multiplyAdd(t2, z1.values, t2);
    }
    return new Secp224r1Point(curve, x3, y3, new FieldElement2[]{z3});
  }

  @Override
  public ECPoint2 add(ECPoint2 other) {
    if (isInfinity()) {
      return other;
    }
    if (other.isInfinity()) {
      return this;
    }
    // Only the same object counts here. A distinct point with equal coordinates is caught later by
    // the zero checks on t4 and t1.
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
    boolean z1IsOne = Secp224r1Words.isOne(z1.values);
    int[] otherX;
    int[] otherY;
    if (z1IsOne) {
      otherX = x2.values;
      otherY = y2.values;
    } else {
      int[] wide = new int[14];
      Secp224r1Words.square(z1.values, wide);
      Secp224r1Field.reduce(wide, t2);
      Secp224r1Field.multiplyAdd(t2, x2.values, t1);
      Secp224r1Field.multiplyAdd(t2, z1.values, t2);
      Secp224r1Field.multiplyAdd(t2, y2.values, t2);
      otherX = t1;
      otherY = t2;
    }
    boolean z2IsOne = Secp224r1Words.isOne(z2.values);
    int[] thisX;
    int[] thisY;
    if (z2IsOne) {
      thisX = x1.values;
      thisY = y1.values;
    } else {
      int[] wide = new int[14];
      Secp224r1Words.square(z2.values, wide);
      Secp224r1Field.reduce(wide, t3);
      // tt, a fourteen-word array, receives the seven-word product and serves as thisX. The wide
      // multiply below overwrites tt, so thisX must be read before that.
      Secp224r1Field.multiplyAdd(t3, x1.values, tt);
      Secp224r1Field.multiplyAdd(t3, z2.values, t3);
      Secp224r1Field.multiplyAdd(t3, y1.values, t3);
      thisX = tt;
      thisY = t3;
    }
    int[] t4 = new int[7];
    // t4 = thisX - otherX and t1 = thisY - otherY. When z1 is not one, t1 held otherX, which the
    // first subtraction reads before the second overwrites it.
    Secp224r1Field.multiply(thisX, otherX, t4);
    Secp224r1Field.multiply(thisY, otherY, t1);
    // Equal x coordinates: either the same point (double) or opposite points (infinity)
    if (Secp224r1Words.isZero(t4)) {
      if (Secp224r1Words.isZero(t1)) {
        return twice();
      }
      return curve.getInfinity();
    }
    int[] wide = new int[14];
    Secp224r1Words.square(t4, wide);
    Secp224r1Field.reduce(wide, t2);
    int[] t5 = new int[7];
    int[] wide2 = new int[14];
    Secp224r1Words.multiply(t2, t4, wide2);
    Secp224r1Field.reduce(wide2, t5);
    int[] wide3 = new int[14];
    Secp224r1Words.multiply(t2, thisX, wide3);
    Secp224r1Field.reduce(wide3, t2);
    if (Secp224r1Words.isZero(t5)) {
      for (int i = 0; i < 7; i++) {
        t5[i] = 0;
      }
    } else {
      Secp224r1Words.subtract(Secp224r1Field.MODULUS, t5, t5);
    }
    Secp224r1Words.multiply(thisY, t5, tt);
    Secp224r1Field.reduce(Secp224r1Words.add(t2, t2, t5), t5);
    Secp224r1FieldElement x3 = new Secp224r1FieldElement(t3);
    int[] wide4 = new int[14];
    Secp224r1Words.square(t1, wide4);
    Secp224r1Field.reduce(wide4, t3);
    Secp224r1Field.multiply(t3, t5, t3);
    Secp224r1FieldElement y3 = new Secp224r1FieldElement(t5);
    Secp224r1Field.multiply(t2, t3, t5);
    // Secp224r1Words.multiplyAddTo accumulates t5 and t1 into tt. On a carry out, or a value at or
    // above p^2, adding 2^448 - p^2 to the low eleven words subtracts p^2 mod 2^448, and a carry
    // out of those words triggers incrementAt from word eleven.
    if ((Secp224r1Words.multiplyAddTo(t5, t1, tt) != 0 || (tt[13] == -1 && FieldElementCodec.isGreaterOrEqual(14, tt, Secp224r1Field.MODULUS_WIDE)))
        && FieldElementCodec.addTo(11, Secp224r1Field.MODULUS_WIDE_INVERSE, tt) != 0) {
      FieldElementCodec.incrementAt(14, 11, tt);
    }
    Secp224r1Field.reduce(tt, t5);
    // z3 wraps t4, which holds thisX - otherX, and is then multiplied by each Z that is not one.
    Secp224r1FieldElement z3 = new Secp224r1FieldElement(t4);
    if (!z1IsOne) {
      Secp224r1Field.multiplyAdd(t4, z1.values, t4);
    }
    if (!z2IsOne) {
      Secp224r1Field.multiplyAdd(t4, z2.values, t4);
    }
    FieldElement2[] zs3 = {z3};
    return new Secp224r1Point(curve, x3, y3, zs3);
  }

  @Override
  public ECPoint2 twicePlus(ECPoint2 eCPoint2) {
    // P + P goes to threeTimes. When y is zero, 2P is infinity, so the sum is just the other
    // point.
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
