/*
 * Implements addition, doubling, tripling and negation for points whose coordinates are
 * P256FieldElement. It works directly on 8-limb int arrays and on 16-limb products that
 * ModularIntMath.reduce brings back to 8 limbs. add and twice hold the core formulas, while
 * threeTimes and twicePlus combine them. Each result is a new CurvePoint with a single z
 * coordinate. Both formulas skip multiplications when a z limb array is one, as it is for
 * normalized points.
 */
package com.ixlevan;

// Point in Jacobian coordinates over a field of eight 32-bit limbs.
public final class CurvePoint extends ECPoint2.PrimePoint {
    public CurvePoint(ECCurve curve, FieldElement2 x, FieldElement2 y) {
        super(curve, x, y);
    }

    public CurvePoint(ECCurve curve, FieldElement2 x, FieldElement2 y, FieldElement2[] zs) {
        super(curve, x, y, zs);
    }

    @Override
    public final ECPoint2 threeTimes() {
        // A point with y = 0 doubles to infinity, so 3P = P and the point itself is returned.
        if (isInfinity() || this.y.isZero()) {
            return this;
        }
        return twice().add(this);
    }

    @Override
    public final ECPoint2 add(ECPoint2 other) {
        // Infinity is the identity, so if either operand is infinity the other is returned
        // unchanged.
        if (isInfinity()) {
            return other;
        }
        if (other.isInfinity()) {
            return this;
        }
        // Only the identical object goes to twice here; a distinct object holding the same point
        // is caught later, when both h and r are zero.
        if (this == other) {
            return twice();
        }
        ECCurve curve = this.curve;
        P256FieldElement x1 = (P256FieldElement) this.x;
        P256FieldElement y1 = (P256FieldElement) this.y;
        P256FieldElement x2 = (P256FieldElement) other.x;
        P256FieldElement y2 = (P256FieldElement) other.getYCoord();
        P256FieldElement z1 = (P256FieldElement) this.zs[0];
        P256FieldElement z2 = (P256FieldElement) other.getZCoord();
        // These scratch buffers are reused: t2, t3, t4 and wide each hold several intermediate
        // values in turn, so the order of the steps below matters.
        int[] wide = new int[16];
        int[] t2 = new int[8];
        int[] t3 = new int[8];
        int[] t4 = new int[8];
        boolean z1IsOne = LongArrayOps.isOne(z1.limbs);
        int[] u2;
        int[] s2;
        // With z1 = 1 the second point's x and y are used as they are; otherwise u2 = x2·z1² and
        // s2 = y2·z1³ are computed into t2 and t3.
        if (z1IsOne) {
            u2 = x2.limbs;
            s2 = y2.limbs;
        } else {
            int[] z1Limbs = z1.limbs;
            int[] z1SquaredWide = new int[16];
            LongArrayOps.square(z1Limbs, z1SquaredWide);
            ModularIntMath.reduce(z1SquaredWide, t3);
            ModularIntMath.multiply(t3, x2.limbs, t2);
            ModularIntMath.multiply(t3, z1.limbs, t3);
            ModularIntMath.multiply(t3, y2.limbs, t3);
            u2 = t2;
            s2 = t3;
        }
        boolean z2IsOne = LongArrayOps.isOne(z2.limbs);
        int[] u1;
        int[] s1;
        // Same step for the first point: u1 = x1·z2² and s1 = y1·z2³, held in wide and t4 when z2
        // is not one.
        if (z2IsOne) {
            u1 = x1.limbs;
            s1 = y1.limbs;
        } else {
            int[] z2Limbs = z2.limbs;
            int[] z2SquaredWide = new int[16];
            LongArrayOps.square(z2Limbs, z2SquaredWide);
            ModularIntMath.reduce(z2SquaredWide, t4);
            ModularIntMath.multiply(t4, x1.limbs, wide);
            ModularIntMath.multiply(t4, z2.limbs, t4);
            ModularIntMath.multiply(t4, y1.limbs, t4);
            u1 = wide;
            s1 = t4;
        }
        int[] h = new int[8];
        // h = u1 − u2 and r = s1 − s2, with r in t2; once r is formed, s2 is no longer needed,
        // which frees t3.
        ModularIntMath.subtract(u1, u2, h);
        ModularIntMath.subtract(s1, s2, t2);
        // h = 0 means equal x. If r is also zero the points are the same, so doubling is used; if
        // r is nonzero they are negatives of each other and the sum is infinity.
        if (LongArrayOps.isZero(h)) {
            if (LongArrayOps.isZero(t2)) {
                return twice();
            }
            return curve.getInfinity();
        }
        int[] hSquaredWide = new int[16];
        LongArrayOps.square(h, hSquaredWide);
        // t3 takes h², g takes h³, and then t3 becomes v = u1·h². u1 may live in wide and is read
        // here, before wide is overwritten with s1·g.
        ModularIntMath.reduce(hSquaredWide, t3);
        int[] g = new int[8];
        int[] gWide = new int[16];
        LongArrayOps.multiply(t3, h, gWide);
        ModularIntMath.reduce(gWide, g);
        int[] vWide = new int[16];
        LongArrayOps.multiply(t3, u1, vWide);
        ModularIntMath.reduce(vWide, t3);
        // Negates g modulo the prime: primeLimbs minus g, or primeLimbs minus itself, giving zero,
        // when zeroMask(g) is nonzero.
        if (ModularIntMath.zeroMask(g) != 0) {
            int[] prime = ModularIntMath.primeLimbs;
            LongArrayOps.subtract(prime, prime, g);
        } else {
            LongArrayOps.subtract(ModularIntMath.primeLimbs, g, g);
        }
        // wide starts the y accumulation as s1·(−h³); s1 may live in t4, which is overwritten only
        // after this product.
        LongArrayOps.multiply(s1, g, wide);
        // Adds 2v into g, with addSmall bringing the carry back into range, so g = 2v − h³.
        ModularIntMath.addSmall(LongArrayOps.addBothTo(t3, t3, g), g);
        // t4 then receives r² − g, the new x.
        P256FieldElement x3 = new P256FieldElement(t4);
        int[] rSquaredWide = new int[16];
        LongArrayOps.square(t2, rSquaredWide);
        ModularIntMath.reduce(rSquaredWide, t4);
        ModularIntMath.subtract(t4, g, t4);
        P256FieldElement y3 = new P256FieldElement(g);
        // g is reused for v − x3, and its product with r is added into wide, giving r·(v − x3) −
        // s1·h³ before reduction.
        ModularIntMath.subtract(t3, t4, g);
        // When multiplyAddTo carries out, or the top limb is 0xFFFFFFFE or above and wide is at
        // least ModularIntMath.emptyLimbs, that 16-limb constant is subtracted once before reduce.
        if (LongArrayOps.multiplyAddTo(g, t2, wide) != 0 || wide[15] >>> 1 >= Integer.MAX_VALUE && FieldElementCodec.greaterOrEqual(16, wide, ModularIntMath.emptyLimbs)) {
            FieldElementCodec.subtractFrom(16, ModularIntMath.emptyLimbs, wide);
        }
        ModularIntMath.reduce(wide, g);
        // z3 = h·z1·z2, skipping each factor that is one. Taking h = u1 − u2 and r = s1 − s2 flips
        // the signs of both y3 and z3 relative to the u2 − u1 form, which leaves the affine y/z³
        // unchanged.
        P256FieldElement z3 = new P256FieldElement(h);
        if (!z1IsOne) {
            ModularIntMath.multiply(h, z1.limbs, h);
        }
        if (!z2IsOne) {
            ModularIntMath.multiply(h, z2.limbs, h);
        }
        FieldElement2[] zs = {z3};
        return new CurvePoint(curve, x3, y3, zs);
    }

    @Override
    public final ECPoint2 twice() {
        // Infinity doubles to itself; a point with y = 0, checked next, has order two, so its
        // double is infinity.
        if (isInfinity()) {
            return this;
        }
        ECCurve curve = this.curve;
        P256FieldElement y1 = (P256FieldElement) this.y;
        if (LongArrayOps.isZero(y1.limbs)) {
            return curve.getInfinity();
        }
        P256FieldElement x1 = (P256FieldElement) this.x;
        P256FieldElement z1 = (P256FieldElement) this.zs[0];
        int[] t1 = new int[8];
        int[] t2 = new int[8];
        int[] ySquared = new int[8];
        int[] yLimbs = y1.limbs;
        int[] ySquaredWide = new int[16];
        // ySquared = y² and yFourth = y⁴. z² is skipped when z is one, since it is then one as
        // well.
        LongArrayOps.square(yLimbs, ySquaredWide);
        ModularIntMath.reduce(ySquaredWide, ySquared);
        int[] yFourth = new int[8];
        int[] yFourthWide = new int[16];
        LongArrayOps.square(ySquared, yFourthWide);
        ModularIntMath.reduce(yFourthWide, yFourth);
        boolean z1IsOne = LongArrayOps.isOne(z1.limbs);
        int[] zSquared = z1.limbs;
        if (!z1IsOne) {
            int[] zSquaredWide = new int[16];
            LongArrayOps.square(zSquared, zSquaredWide);
            ModularIntMath.reduce(zSquaredWide, t2);
            zSquared = t2;
        }
        // t1 = x − z² and t2 = x + z², the sum reduced by one subtraction of the prime when it
        // carries or reaches the prime. Their product times three is m = 3(x − z²)(x + z²), the
        // doubling slope for curves whose a coefficient is −3.
        ModularIntMath.subtract(x1.limbs, zSquared, t1);
        if (LongArrayOps.add(x1.limbs, zSquared, t2) != 0 || t2[7] == -1 && LongArrayOps.greaterOrEqual(t2, ModularIntMath.primeLimbs)) {
            ModularIntMath.subtractPrime(t2);
        }
        int[] productWide = new int[16];
        LongArrayOps.multiply(t2, t1, productWide);
        ModularIntMath.reduce(productWide, t2);
        ModularIntMath.addSmall(LongArrayOps.addBothTo(t2, t2, t2), t2);
        // ySquared becomes s, x·y² scaled by the shift, and t1 becomes the scaled y⁴ term; the old
        // x − z² in t1 is no longer needed at this point.
        ModularIntMath.multiply(ySquared, x1.limbs, ySquared);
        ModularIntMath.addSmall(FieldElementCodec.shiftLeft(8, ySquared), ySquared);
        ModularIntMath.addSmall(FieldElementCodec.shiftLeftInto(8, yFourth, t1), t1);
        P256FieldElement x3 = new P256FieldElement(yFourth);
        int[] mSquaredWide = new int[16];
        // x3 = m² − 2s, written into the buffer that held y⁴.
        LongArrayOps.square(t2, mSquaredWide);
        ModularIntMath.reduce(mSquaredWide, yFourth);
        ModularIntMath.subtract(yFourth, ySquared, yFourth);
        ModularIntMath.subtract(yFourth, ySquared, yFourth);
        P256FieldElement y3 = new P256FieldElement(ySquared);
        // y3 = m·(s − x3) minus the scaled y⁴ term, built in the buffer that held s.
        ModularIntMath.subtract(ySquared, yFourth, ySquared);
        int[] y3Wide = new int[16];
        LongArrayOps.multiply(ySquared, t2, y3Wide);
        ModularIntMath.reduce(y3Wide, ySquared);
        ModularIntMath.subtract(ySquared, t1, ySquared);
        P256FieldElement z3 = new P256FieldElement(t2);
        // z3 = 2·y·z: y is shifted left one bit into t2, which m no longer needs, reduced by one
        // prime subtraction on carry or overflow, then multiplied by z unless z is one.
        if (FieldElementCodec.shiftLeftOneInto(8, 0, y1.limbs, t2) != 0 || t2[7] == -1 && LongArrayOps.greaterOrEqual(t2, ModularIntMath.primeLimbs)) {
            ModularIntMath.subtractPrime(t2);
        }
        if (!z1IsOne) {
            ModularIntMath.multiply(t2, z1.limbs, t2);
        }
        return new CurvePoint(curve, x3, y3, new FieldElement2[]{z3});
    }

    @Override
    public final ECPoint2 detach() {
        // After checkNormalized, wraps the current x and y in a point whose curve is null; z is
        // not passed on.
        checkNormalized();
        FieldElement2 affineX = this.x;
        checkNormalized();
        return new CurvePoint(null, affineX, this.y);
    }

    @Override
    public final ECPoint2 twicePlus(ECPoint2 other) {
        // The same object means 2P + P, which threeTimes handles. The infinity and y = 0 cases
        // avoid the general formulas, since 2P is infinity when y is zero and the sum is then just
        // other.
        if (this == other) {
            return threeTimes();
        }
        if (isInfinity()) {
            return other;
        }
        if (other.isInfinity()) {
            return twice();
        }
        if (this.y.isZero()) {
            return other;
        }
        return twice().add(other);
    }

    @Override
    public final ECPoint2 negate() {
        if (isInfinity()) {
            return this;
        }
        // Keeps x and z and negates y; infinity is returned as it is.
        return new CurvePoint(this.curve, this.x, this.y.negate(), this.zs);
    }
}
