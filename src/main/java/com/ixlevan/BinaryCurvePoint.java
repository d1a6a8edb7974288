/*
 * Point arithmetic on a curve over a 571-bit binary field, where the stored y holds lambda = x +
 * y/x in projective form with a single Z. add, twice and twicePlus cast the coordinates to
 * Sect571FieldElement and work on 9-limb long arrays (576 bits). Unreduced products go into
 * 18-limb buffers and are folded back by reduce. A point whose x is zero is handled apart, and
 * results whose X becomes zero are built with BinaryCurve571.bElementDerived as the second
 * coordinate.
 */
package com.ixlevan;

public final class BinaryCurvePoint extends ECPoint2.BinaryPoint {

  public BinaryCurvePoint(ECCurve curve, FieldElement2 x, FieldElement2 y, FieldElement2[] zs) {
    super(curve, x, y, zs);
  }

  public BinaryCurvePoint(ECCurve curve, FieldElement2 x, FieldElement2 y) {
    super(curve, x, y);
  }

  @Override
  public final boolean getCompressionYTilde() {
    FieldElement2 x = this.x;
    // The stored y is lambda, and lambda + x equals y/x, so the low bit of y/x is the XOR of the
    // two low bits. For example, lambda bit 1 and x bit 0 give true.
    if (x.isZero()) {
      return false;
    }

    return y.testBitZero() != x.testBitZero();
  }

  @Override
  public final ECPoint2 detach() {
    normalize();
    FieldElement2 x = this.x;
    normalize();
    // The copy has no curve, and its second coordinate is the converted affine y, not lambda.
    return new BinaryCurvePoint(null, x, getYCoord());
  }

  @Override
  public final FieldElement2 getYCoord() {
    FieldElement2 x = this.x;
    FieldElement2 y = this.y;
    // At infinity, or when x is zero, the stored value is returned as it is. Otherwise y = (L +
    // X)·X, divided by Z unless Z is one, which with Z = 1 gives (y/x)·x = y.
    if (isInfinity() || x.isZero()) {
      return y;
    }
    FieldElement2 lambda = y.add(x).multiply(x);
    FieldElement2 z = zs[0];
    if (!z.isOne()) {
      return lambda.divide(z);
    }
    return lambda;
  }

  @Override
  public final ECPoint2 twice() {
    if (isInfinity()) {
      return this;
    }

    ECCurve curve = this.curve;

    Sect571FieldElement X1 = (Sect571FieldElement)x;
    // Doubling a point whose X is zero gives infinity.
    if (LongArrayEncoder.isZero(X1.limbs)) {
      return curve.getInfinity();
    }

    Sect571FieldElement Y1 = (Sect571FieldElement)y;
    Sect571FieldElement Z1 = (Sect571FieldElement)zs[0];

    long[] t1 = new long[9];
    long[] t2 = new long[9];

    // When Z is one, the precomputed table is skipped and A1 = L, B1 = 1. Otherwise the table is
    // built once and reused for every multiplication by Z1, with A1 = L·Z and B1 = Z².
    long[] L1 = Z1.isOne() ? null : Sect571Field.precompute(Z1.limbs);
    long[] A1, B1;
    if (L1 == null) {
        A1 = Y1.limbs;
        B1 = Z1.limbs;
    } else {
        Sect571Field.multiplyPrecomp(Y1.limbs, L1, t1);
        Sect571Field.square(Z1.limbs, t2);
        A1 = t1;
        B1 = t2;
    }

    long[] A2 = new long[9];
    Sect571Field.square(Y1.limbs, A2);
    // A2 = L² + A1 + B1, for example L² + L + 1 when Z is one. X3 is A2 squared, so a zero A2
    // leads straight to the zero-X result.
    for (int i = 0; i < 9; ++i) {
        A2[i] ^= A1[i] ^ B1[i];
    }

    if (LongArrayEncoder.isZero(A2)) {
        return new BinaryCurvePoint(curve, new Sect571FieldElement(A2), BinaryCurve571.bElementDerived);
    }

    // Eighteen limbs hold an unreduced product of two 9-limb values, up to 1142 bits.
    long[] tt = new long[18];
    Sect571Field.multiplyAddToExt(A2, A1, tt);

    // X3 reuses the first temporary buffer
    Sect571FieldElement X3 = new Sect571FieldElement(t1);
    long[] A2Sq = new long[18];
    Sect571Field.squareToExt(A2, A2Sq);
    Sect571Field.reduce(A2Sq, X3.limbs);

    Sect571FieldElement Z3 = new Sect571FieldElement(A2);
    // With Z not one, Z3 = A2·Z².
    if (L1 != null) {
        Sect571Field.multiply(Z3.limbs, B1, Z3.limbs);
    }

    long[] X1Z1;
    if (L1 == null) {
        X1Z1 = X1.limbs;
    } else {
        Sect571Field.multiplyPrecomp(X1.limbs, L1, t2);
        X1Z1 = t2;
    }

    long[] X1Z1Sq = new long[18];
    // (X·Z)² is added to A2·A1 while still unreduced, so a single reduce serves both terms. The
    // result plus X3 plus Z3 gives Y3.
    Sect571Field.squareToExt(X1Z1, X1Z1Sq);
    for (int i = 0; i < 18; ++i) {
        tt[i] ^= X1Z1Sq[i];
    }
    Sect571Field.reduce(tt, t2);

    for (int i = 0; i < 9; ++i) {
        t2[i] ^= X3.limbs[i] ^ Z3.limbs[i];
    }

    Sect571FieldElement Y3 = new Sect571FieldElement(t2);

    return new BinaryCurvePoint(curve, X3, Y3, new FieldElement2[]{ Z3 });
  }

  @Override
  public final ECPoint2 negate() {
    if (isInfinity()) {
      return this;
    }
    FieldElement2 x = this.x;
    if (x.isZero()) {
      return this;
    }
    FieldElement2 y = this.y;
    FieldElement2 z = zs[0];
    return new BinaryCurvePoint(curve, x, y.add(z), new FieldElement2[]{z});
  }

  @Override
  public final ECPoint2 add(ECPoint2 b) {
    if (isInfinity()) {
      return b;
    } else if (b.isInfinity()) {
      return this;
    }

    ECCurve curve = this.curve;

    Sect571FieldElement X1 = (Sect571FieldElement)x, X2 = (Sect571FieldElement)b.x;
    if (LongArrayEncoder.isZero(X1.limbs)) {
      // If this point has X zero, the operands are swapped so that the general path below handles
      // it. If both X values are zero, the result is infinity.
      return LongArrayEncoder.isZero(X2.limbs) ? curve.getInfinity() : b.add(this);
    }

    Sect571FieldElement Y1 = (Sect571FieldElement)y, Y2 = (Sect571FieldElement)b.y;
    Sect571FieldElement Z1 = (Sect571FieldElement)zs[0], Z2 = (Sect571FieldElement)b.getZCoord();

    long[] t0 = new long[9];
    long[] t1 = new long[9];
    long[] t2 = new long[9];
    long[] t3 = new long[9];

    // Cross scaling puts both points over a common denominator: X2 and L2 are multiplied by Z1,
    // and X1 and L1 by Z2. A Z of one skips its side.
    long[] r0 = Z1.isOne() ? null : Sect571Field.precompute(Z1.limbs);
    long[] cX2, cY2;
    if (r0 == null) {
        cX2 = X2.limbs;
        cY2 = Y2.limbs;
    } else {
        Sect571Field.multiplyPrecomp(X2.limbs, r0, t1);
        Sect571Field.multiplyPrecomp(Y2.limbs, r0, t3);
        cY2 = t3;
        cX2 = t1;
    }

    long[] r1 = Z2.isOne() ? null : Sect571Field.precompute(Z2.limbs);
    long[] cX1, cY1;
    if (r1 == null) {
        cX1 = X1.limbs;
        cY1 = Y1.limbs;
    } else {
        Sect571Field.multiplyPrecomp(X1.limbs, r1, t0);
        Sect571Field.multiplyPrecomp(Y1.limbs, r1, t2);
        cX1 = t0;
        cY1 = t2;
    }

    Sect571Field.add(cY1, cY2, t2);
    Sect571Field.add(cX1, cX2, t3);

    // Equal scaled X with equal scaled L means the same point, so the result is doubled; equal X
    // with different L means opposite points, so the result is infinity.
    if (LongArrayEncoder.isZero(t3)) {
        return LongArrayEncoder.isZero(t2) ? twice() : curve.getInfinity();
    }

    Sect571FieldElement X3, Y3, Z3;
    // When the second point has X zero, the sum is computed in affine form from this point
    // normalized, and Z3 is one.
    if (LongArrayEncoder.isZero(X2.limbs)) {
        ECPoint2 q = normalize();
        Sect571FieldElement Xp = (Sect571FieldElement)q.x;
        FieldElement2 Lp = q.getYCoord();

        FieldElement2 L = Lp.add(Y2).divide(Xp);

        X3 = (Sect571FieldElement)L.square().add(L).add(Xp).addOne();
        if (LongArrayEncoder.isZero(X3.limbs)) {
            return new BinaryCurvePoint(curve, X3, BinaryCurve571.bElementDerived);
        }

        Y3 = (Sect571FieldElement)L.multiply(Xp.add(X3)).add(X3).add(Lp).divide(X3).add(X3);
        Z3 = (Sect571FieldElement)curve.fromBigInteger(CurveConstants.ONE);
    } else {
        long[] dest = new long[18];
        // t3 becomes B², where B is the sum of the scaled X values. A is the precomputed table for
        // the sum of the scaled L values, so t0 = A·X1' and t1 = A·X2'.
        Sect571Field.squareToExt(t3, dest);
        Sect571Field.reduce(dest, t3);

        long[] A = Sect571Field.precompute(t2);
        Sect571Field.multiplyPrecomp(cX1, A, t0);
        Sect571Field.multiplyPrecomp(cX2, A, t1);

        X3 = new Sect571FieldElement(t0);
        Sect571Field.multiply(t0, t1, X3.limbs);
        if (LongArrayEncoder.isZero(X3.limbs)) {
            return new BinaryCurvePoint(curve, X3, BinaryCurve571.bElementDerived);
        }

        Z3 = new Sect571FieldElement(t2);
        // Z3 = A·B², times Z2 when Z2 is not one, and times Z1 at the end when Z1 is not one.
        Sect571Field.multiplyPrecomp(t3, A, Z3.limbs);
        if (r1 != null) {
            Sect571Field.multiplyPrecomp(Z3.limbs, r1, Z3.limbs);
        }

        long[] sum = new long[18];
        Sect571Field.add(t1, t3, t3);
        long[] sqr = new long[18];
        Sect571Field.squareToExt(t3, sqr);
        for (int i = 0; i < 18; ++i) {
            sum[i] ^= sqr[i];
        }

        // This term uses the unscaled L1 and Z1 with the partly scaled Z3, which is why the Z1
        // factor on Z3 is applied only afterwards.
        Sect571Field.add(Y1.limbs, Z1.limbs, t3);
        Sect571Field.multiplyAddToExt(t3, Z3.limbs, sum);

        Y3 = new Sect571FieldElement(t3);
        Sect571Field.reduce(sum, Y3.limbs);

        if (r0 != null) {
            Sect571Field.multiplyPrecomp(Z3.limbs, r0, Z3.limbs);
        }
    }

    return new BinaryCurvePoint(curve, X3, Y3, new FieldElement2[]{ Z3 });
  }

  @Override
  public final ECPoint2 twicePlus(ECPoint2 b) {
    if (isInfinity()) {
      return b;
    }
    if (b.isInfinity()) {
      return twice();
    }

    ECCurve curve = this.curve;

    Sect571FieldElement X1 = (Sect571FieldElement)x;
    if (LongArrayEncoder.isZero(X1.limbs)) {
      return b;
    }

    Sect571FieldElement X2 = (Sect571FieldElement)b.x;
    Sect571FieldElement Z2 = (Sect571FieldElement)b.getZCoord();
    // The combined formula needs b with nonzero X and Z equal to one. In any other case the code
    // computes twice() and then adds b.
    if (LongArrayEncoder.isZero(X2.limbs) || !Z2.isOne()) {
      return twice().add(b);
    }

    Sect571FieldElement Y1 = (Sect571FieldElement)y;
    Sect571FieldElement Z1 = (Sect571FieldElement)zs[0];
    Sect571FieldElement Y2 = (Sect571FieldElement)b.y;

    long[] t0 = new long[9];
    long[] t1 = new long[9];
    long[] t2 = new long[9];
    long[] t3 = new long[9];

    // t0 = X1², t1 = L1², t2 = Z1², and t3 = L1·Z1 + Z1² + L1².
    Sect571Field.square(X1.limbs, t0);
    Sect571Field.square(Y1.limbs, t1);
    Sect571Field.square(Z1.limbs, t2);
    Sect571Field.multiply(Y1.limbs, Z1.limbs, t3);
    for (int i = 0; i < 9; ++i) {
      t3[i] ^= t2[i] ^ t1[i];
    }

    // Z1SqInv holds the precomputed table for multiplying by Z1², not an inverse.
    long[] Z1SqInv = Sect571Field.precompute(t2);
    Sect571Field.multiplyPrecomp(Y2.limbs, Z1SqInv, t2);
    Sect571Field.add(t2, t1, t2);

    long[] tt = new long[18];
    Sect571Field.multiplyAddToExt(t2, t3, tt);
    long[] tt2 = new long[18];
    Sect571Field.multiplyPrecompAddToExt(t0, Z1SqInv, tt2);
    for (int i = 0; i < 18; ++i) {
      tt[i] ^= tt2[i];
    }
    Sect571Field.reduce(tt, t2);

    Sect571Field.multiplyPrecomp(X2.limbs, Z1SqInv, t0);
    Sect571Field.add(t0, t3, t1);
    long[] tt3 = new long[18];
    Sect571Field.squareToExt(t1, tt3);
    Sect571Field.reduce(tt3, t1);

    // The same equal-X test as in add: a matching second term gives b doubled, and otherwise the
    // result is infinity.
    if (LongArrayEncoder.isZero(t1)) {
      return LongArrayEncoder.isZero(t2) ? b.twice() : curve.getInfinity();
    }

    if (LongArrayEncoder.isZero(t2)) {
      return new BinaryCurvePoint(curve, new Sect571FieldElement(t2), BinaryCurve571.bElementDerived);
    }

    Sect571FieldElement X3 = new Sect571FieldElement();
    long[] tt4 = new long[18];
    Sect571Field.squareToExt(t2, tt4);
    Sect571Field.reduce(tt4, X3.limbs);
    Sect571Field.multiply(X3.limbs, t0, X3.limbs);

    Sect571FieldElement Z3 = new Sect571FieldElement(t0);
    Sect571Field.multiply(t2, t1, Z3.limbs);
    Sect571Field.multiplyPrecomp(Z3.limbs, Z1SqInv, Z3.limbs);

    Sect571FieldElement Y3 = new Sect571FieldElement(t1);
    Sect571Field.add(t2, t1, Y3.limbs);
    Sect571Field.square(Y3.limbs, Y3.limbs);

    for (int i = 0; i < 18; ++i) {
      // tt is reused as an accumulator, so it is cleared before Y3 is built.
      tt[i] = 0L;
    }
    Sect571Field.multiplyAddToExt(Y3.limbs, t3, tt);

    // t3 = Y2 + 1
    long[] Y2Limbs = Y2.limbs;
    // In a binary field, adding one flips bit zero, so only limb 0 is XORed and the other limbs
    // are copied.
    t3[0] = Y2Limbs[0] ^ 1L;
    for (int i = 1; i < 9; ++i) {
      t3[i] = Y2Limbs[i];
    }
    Sect571Field.multiplyAddToExt(t3, Z3.limbs, tt);
    Sect571Field.reduce(tt, Y3.limbs);

    return new BinaryCurvePoint(curve, X3, Y3, new FieldElement2[] { Z3 });
  }
}
