/*
 * Implements addition, doubling, combined double-and-add, negation and conversion back to affine y
 * for the lambda-coordinate point. add works directly on 9-word limb arrays through Sect571Field:
 * it multiplies by a precomputed table of each z that is not one and widens to 18 words before
 * reduction. twice, twicePlus and negate use the generic FieldElement2 operations instead. A point
 * with x zero is handled specially: doubling it gives infinity, it is its own negative, and its y
 * field holds plain y. Results carry their z as a one-element array, and detach yields an affine
 * copy with no curve.
 */
package com.ixlevan;

/**
 * Point on a binary curve over the 571-bit field in lambda-projective coordinates:
 * the y field holds lambda = x + y/x rather than the affine y.
 */
public final class BinaryFieldPoint extends ECPoint2.BinaryPoint {
    public BinaryFieldPoint(ECCurve eCCurve, FieldElement2 fieldElement2, FieldElement2 fieldElement22, FieldElement2[] fieldElement2Arr) {
        super(eCCurve, fieldElement2, fieldElement22, fieldElement2Arr);
    }

    public BinaryFieldPoint(ECCurve eCCurve, FieldElement2 fieldElement2, FieldElement2 fieldElement22) {
        super(eCCurve, fieldElement2, fieldElement22);
    }

    @Override
    public final ECPoint2 add(ECPoint2 eCPoint2) {
        // Infinity is the identity, so the other operand is returned as is.
        if (isInfinity()) {
            return eCPoint2;
        }
        if (eCPoint2.isInfinity()) {
            return this;
        }
        ECCurve eCCurve = this.curve;
        Sect571FieldElement x1 = (Sect571FieldElement) this.x;
        Sect571FieldElement x2 = (Sect571FieldElement) eCPoint2.x;
        // When this point has x zero, the operands are swapped so the zero-x point becomes the
        // second operand, which the affine branch below handles. Two zero-x points sum to
        // infinity.
        if (LongArrayEncoder.isZero(x1.limbs)) {
            if (LongArrayEncoder.isZero(x2.limbs)) {
                return eCCurve.getInfinity();
            }
            return eCPoint2.add(this);
        }
        Sect571FieldElement l1 = (Sect571FieldElement) this.y;
        Sect571FieldElement z1 = (Sect571FieldElement) this.zs[0];
        Sect571FieldElement l2 = (Sect571FieldElement) eCPoint2.y;
        Sect571FieldElement z2 = (Sect571FieldElement) eCPoint2.getZCoord();
        long[] t1 = new long[9];
        long[] t2 = new long[9];
        long[] t3 = new long[9];
        long[] t4 = new long[9];
        long[] z1Precomp;
        // With z1 equal to one, scaling by z1 is skipped and the other point's limb arrays are
        // read directly. Otherwise z1 is precomputed once and reused for both products and for the
        // final Z3 scaling.
        if (z1.isOne()) {
            z1Precomp = null;
        } else {
            z1Precomp = Sect571Field.precompute(z1.limbs);
        }
        long[] u2;
        long[] s2;
        if (z1Precomp == null) {
            u2 = x2.limbs;
            s2 = l2.limbs;
        } else {
            Sect571Field.multiplyPrecomp(x2.limbs, z1Precomp, t2);
            Sect571Field.multiplyPrecomp(l2.limbs, z1Precomp, t4);
            s2 = t4;
            u2 = t2;
        }
        long[] z2Precomp;
        if (z2.isOne()) {
            z2Precomp = null;
        } else {
            z2Precomp = Sect571Field.precompute(z2.limbs);
        }
        long[] u1;
        long[] s1;
        if (z2Precomp == null) {
            u1 = x1.limbs;
            s1 = l1.limbs;
        } else {
            Sect571Field.multiplyPrecomp(x1.limbs, z2Precomp, t1);
            Sect571Field.multiplyPrecomp(l1.limbs, z2Precomp, t3);
            u1 = t1;
            s1 = t3;
        }
        // A is the sum of the scaled lambdas in t3 and B is the sum of the scaled x values in t4.
        // B zero with A zero means the operands are the same point, so it doubles; B zero alone
        // returns infinity.
        Sect571Field.add(s1, s2, t3);
        Sect571Field.add(u1, u2, t4);
        if (LongArrayEncoder.isZero(t4)) {
            if (LongArrayEncoder.isZero(t3)) {
                return twice();
            }
            return eCCurve.getInfinity();
        }
        Sect571FieldElement x3;
        Sect571FieldElement l3;
        Sect571FieldElement z3;
        // Here x2 is zero, so l2 holds the second point's plain y. This point is normalized and
        // the sum is computed in affine form with slope (y1 + y2) / x1, giving a result with z
        // one.
        if (LongArrayEncoder.isZero(x2.limbs)) {
            ECPoint2 normalized = normalize();
            Sect571FieldElement normalizedX = (Sect571FieldElement) normalized.x;
            FieldElement2 y1 = normalized.getYCoord();
            FieldElement2 lambda = y1.add(l2).divide(normalizedX);
            x3 = (Sect571FieldElement) lambda.square().add(lambda).add(normalizedX);
            // A zero x3 returns a point with the curve's b as its y field and no z array, the same
            // shape twice and twicePlus return for a zero result.
            if (LongArrayEncoder.isZero(x3.limbs)) {
                return new BinaryFieldPoint(eCCurve, x3, eCCurve.b);
            }
            l3 = (Sect571FieldElement) lambda.multiply(normalizedX.add(x3)).add(x3).add(y1).divide(x3).add(x3);
            z3 = (Sect571FieldElement) eCCurve.fromBigInteger(CurveConstants.ONE);
        } else {
            // Projective branch: t4 becomes B squared, t1 = A·u1 and t2 = A·u2. Then X3 = t1·t2
            // and Z3 = A·B², multiplied by z2 when z2 is not one.
            long[] squaredExt = new long[18];
            Sect571Field.squareToExt(t4, squaredExt);
            Sect571Field.reduce(squaredExt, t4);
            long[] aPrecomp = Sect571Field.precompute(t3);
            Sect571Field.multiplyPrecomp(u1, aPrecomp, t1);
            Sect571Field.multiplyPrecomp(u2, aPrecomp, t2);
            x3 = new Sect571FieldElement(t1);
            Sect571Field.multiply(t1, t2, x3.limbs);
            if (LongArrayEncoder.isZero(x3.limbs)) {
                return new BinaryFieldPoint(eCCurve, x3, eCCurve.b);
            }
            z3 = new Sect571FieldElement(t3);
            Sect571Field.multiplyPrecomp(t4, aPrecomp, z3.limbs);
            if (z2Precomp != null) {
                long[] z3Limbs = z3.limbs;
                Sect571Field.multiplyPrecomp(z3Limbs, z2Precomp, z3Limbs);
            }
            // ext is newly zeroed, so after the XOR loop it equals (t2 + B²)². multiplyAddToExt
            // then adds (L1 + Z1)·Z3 before a single reduction into L3.
            long[] ext = new long[18];
            Sect571Field.add(t2, t4, t4);
            long[] squared = new long[18];
            Sect571Field.squareToExt(t4, squared);
            // accumulate the square into the double-width result
            for (int i = 0; i < 18; i++) {
                ext[i] ^= squared[i];
            }
            Sect571Field.add(l1.limbs, z1.limbs, t4);
            Sect571Field.multiplyAddToExt(t4, z3.limbs, ext);
            l3 = new Sect571FieldElement(t4);
            Sect571Field.reduce(ext, l3.limbs);
            // The z1 factor is applied to Z3 only after Z3 has fed the L3 product, so that product
            // uses Z3 without z1.
            if (z1Precomp != null) {
                long[] z3Limbs = z3.limbs;
                Sect571Field.multiplyPrecomp(z3Limbs, z1Precomp, z3Limbs);
            }
        }
        return new BinaryFieldPoint(eCCurve, x3, l3, new FieldElement2[]{z3});
    }

    @Override
    public final ECPoint2 twicePlus(ECPoint2 eCPoint2) {
        // Computes 2P + Q. An infinity operand reduces this to returning Q or doubling this point.
        if (isInfinity()) {
            return eCPoint2;
        }
        if (eCPoint2.isInfinity()) {
            return twice();
        }
        ECCurve eCCurve = this.curve;
        FieldElement2 x1 = this.x;
        // A zero x doubles to infinity, so 2P + Q is just Q.
        if (x1.isZero()) {
            return eCPoint2;
        }
        FieldElement2 x2 = eCPoint2.x;
        FieldElement2 z2 = eCPoint2.getZCoord();
        // fast path only for an affine, non-zero second operand
        if (!x2.isZero() && z2.isOne()) {
            FieldElement2 l1 = this.y;
            FieldElement2 z1 = this.zs[0];
            FieldElement2 l2 = eCPoint2.y;
            FieldElement2 x1Sq = x1.square();
            FieldElement2 l1Sq = l1.square();
            FieldElement2 z1Sq = z1.square();
            // T = L1² + L1·Z1. A and B are the numerator and squared denominator terms of the
            // combined formula, computed with Q's z taken as one.
            FieldElement2 t = l1Sq.add(l1.multiply(z1));
            FieldElement2 l2Plus1 = l2.addOne();
            FieldElement2 a = l2Plus1.multiply(z1Sq).add(l1Sq).multiplyPlusProduct(t, x1Sq, z1Sq);
            FieldElement2 x2Z1Sq = x2.multiply(z1Sq);
            FieldElement2 b = x2Z1Sq.add(t).square();
            // B zero with A zero means 2P equals Q, so Q is doubled, while B zero alone gives
            // infinity. A zero alone gives a zero-x point whose y field is the curve's b.
            if (b.isZero()) {
                if (a.isZero()) {
                    return eCPoint2.twice();
                }
                return eCCurve.getInfinity();
            }
            if (a.isZero()) {
                return new BinaryFieldPoint(eCCurve, a, eCCurve.b);
            }
            FieldElement2 x3 = a.square().multiply(x2Z1Sq);
            FieldElement2 z3 = a.multiply(b).multiply(z1Sq);
            FieldElement2 l3 = a.add(b).square().multiplyPlusProduct(t, l2Plus1, z3);
            return new BinaryFieldPoint(eCCurve, x3, l3, new FieldElement2[]{z3});
        }
        // Any other operand falls back to a separate double and add.
        return twice().add(eCPoint2);
    }

    @Override
    public final ECPoint2 negate() {
        // Negating in lambda coordinates adds Z to lambda and keeps x and Z. Infinity and a zero-x
        // point are their own negatives.
        if (isInfinity()) {
            return this;
        }
        FieldElement2 fieldElement2 = this.x;
        if (fieldElement2.isZero()) {
            return this;
        }
        FieldElement2 z = this.zs[0];
        return new BinaryFieldPoint(this.curve, fieldElement2, this.y.add(z), new FieldElement2[]{z});
    }

    @Override
    public final FieldElement2 getYCoord() {
        FieldElement2 fieldElement2 = this.x;
        FieldElement2 fieldElement22 = this.y;
        // With x zero, the y field already holds plain y and is returned as is.
        if (isInfinity() || fieldElement2.isZero()) {
            return fieldElement22;
        }
        // converts lambda back to the y coordinate
        FieldElement2 result = fieldElement22.add(fieldElement2).multiply(fieldElement2);
        // From lambda = x + y/x with z one, (lambda + x)·x = y, since adding x twice cancels in
        // characteristic two. When z is not one the product is divided by z.
        FieldElement2 z = this.zs[0];
        return !z.isOne() ? result.divide(z) : result;
    }

    @Override
    public final boolean getCompressionYTilde() {
        FieldElement2 fieldElement2 = this.x;
        if (fieldElement2.isZero()) {
            return false;
        }
        // True when bit zero of the stored lambda differs from bit zero of x; a zero x gives
        // false. Lambda is read as stored, without normalizing.
        return this.y.testBitZero() != fieldElement2.testBitZero();
    }

    @Override
    public final ECPoint2 twice() {
        if (isInfinity()) {
            return this;
        }
        ECCurve eCCurve = this.curve;
        FieldElement2 x1 = this.x;
        if (x1.isZero()) {
            return eCCurve.getInfinity();
        }
        FieldElement2 l1 = this.y;
        FieldElement2 z1 = this.zs[0];
        // When z1 is one, Z1² and the products with z1 reduce to unscaled forms: T = L1² + L1 and
        // Z3 = T.
        boolean isOne = z1.isOne();
        FieldElement2 z1Sq = isOne ? z1 : z1.square();
        FieldElement2 t = isOne ? l1.square().add(l1) : l1.add(z1).multiply(l1);
        // A zero T gives a zero-x point whose y field is the curve's b.
        if (t.isZero()) {
            return new BinaryFieldPoint(eCCurve, t, eCCurve.b);
        }
        // X3 = T² and Z3 = T·Z1². L3 is built from (L1 + X1)², T, Z1² and Z1⁴, using Z1 itself
        // when z is one.
        FieldElement2 x3 = t.square();
        FieldElement2 z3 = isOne ? t : t.multiply(z1Sq);
        FieldElement2 t1 = l1.add(x1).square();
        FieldElement2 t2 = !isOne ? z1Sq.square() : z1;
        FieldElement2 l3 = t1.add(t).add(z1Sq).multiply(t1).add(t2).add(x3).add(z3);
        return new BinaryFieldPoint(eCCurve, x3, l3, new FieldElement2[]{z3});
    }

    @Override
    public final ECPoint2 detach() {
        // Needs a normalized point. The copy has no curve and stores the converted plain y from
        // getYCoord in its y field, not lambda.
        checkNormalized();
        FieldElement2 fieldElement2 = this.x;
        checkNormalized();
        return new BinaryFieldPoint(null, fieldElement2, getYCoord());
    }
}
