/*
 * Doubles, adds and negates prime-field curve points held in Jacobian (X, Y, Z) coordinates,
 * working directly on the 12-limb arrays of P384FieldElement values. add and twice do the
 * limb-level work; twicePlus and threeTimes are built from them after handling infinity and zero-Y
 * points. Intermediate results reuse scratch arrays, so the order of steps inside add and twice
 * matters.
 */
package com.ixlevan;

/**
 * Elliptic curve points over Fp in Jacobian coordinates
 */
public final class JacobianPoint extends ECPoint2.PrimePoint {
    /**
     * @param curve the curve to use
     * @param x     x co-ordinate
     * @param y     y co-ordinate
     */
    public JacobianPoint(ECCurve curve, FieldElement2 x, FieldElement2 y) {
        super(curve, x, y);
    }

    public JacobianPoint(ECCurve curve, FieldElement2 x, FieldElement2 y, FieldElement2[] zs) {
        super(curve, x, y, zs);
    }

    @Override
    public ECPoint2 detach() {
        // Requires a normalized point; the result has the same x and y but no curve and no z
        // coordinate.
        checkNormalized();
        FieldElement2 affineX = this.x;
        checkNormalized();
        return new JacobianPoint(null, affineX, this.y);
    }

    @Override
    public ECPoint2 twicePlus(ECPoint2 b) {
        // Computes 2·this + b; when b is this same object, the answer is 3·this.
        if (this == b) {
            return this.threeTimes();
        }
        if (this.isInfinity()) {
            return b;
        }
        if (b.isInfinity()) {
            return this.twice();
        }

        FieldElement2 Y1 = this.y;
        // Y1 = 0 means doubling this gives infinity, which leaves just b.
        if (Y1.isZero()) {
            return b;
        }

        return this.twice().add(b);
    }

    @Override
    public ECPoint2 threeTimes() {
        if (this.isInfinity()) {
            return this;
        }

        FieldElement2 Y1 = this.y;
        // With Y1 = 0, 2·this is infinity, so 3·this equals this.
        if (Y1.isZero()) {
            return this;
        }

        return this.twice().add(this);
    }

    @Override
    public ECPoint2 negate() {
        if (this.isInfinity()) {
            return this;
        }
        // Negation only flips y; x and the z array carry over.
        return new JacobianPoint(curve, x, this.y.negate(), this.zs);
    }

    @Override
    public ECPoint2 twice() {
        if (this.isInfinity()) {
            return this;
        }

        ECCurve curve = this.curve;

        P384FieldElement Y1 = (P384FieldElement)this.y;
        if (Y1.isZero()) {
            // A point with Y1 = 0 doubles to infinity.
            return curve.getInfinity();
        }

        P384FieldElement X1 = (P384FieldElement)this.x, Z1 = (P384FieldElement)this.zs[0];

        int[] t1 = new int[12];
        int[] t2 = new int[12];
        int[] Y1Squared = new int[12];
        int[] Y1SquaredWide = new int[24];
        Limbs384.square(Y1.limbs, Y1SquaredWide);
        Mod384Arithmetic.reduceWide(Y1SquaredWide, Y1Squared);

        int[] T = new int[12];
        int[] TWide = new int[24];
        Limbs384.square(Y1Squared, TWide);
        Mod384Arithmetic.reduceWide(TWide, T);

        boolean Z1IsOne = Z1.isOne();

        // When Z1 is one, Z1² equals Z1, so Z1's own limbs are read and M goes to t2, so Z1 itself
        // is never written.
        int[] Z1Squared = Z1.limbs;
        if (!Z1IsOne) {
            int[] Z1SquaredWide = new int[24];
            Limbs384.square(Z1.limbs, Z1SquaredWide);
            Mod384Arithmetic.reduceWide(Z1SquaredWide, t2);
            Z1Squared = t2;
        }

        // t1 = X1 − Z1²; together with X1 + Z1² below it gives M = (X1 − Z1²)(X1 + Z1²).
        Mod384Arithmetic.subtract(X1.limbs, Z1Squared, t1);

        // M = X1 + Z1^2
        int[] M = t2;
        // The sum is reduced only if it overflowed 384 bits or, when its top limb is all ones,
        // reaches P; sums with a smaller top limb skip the comparison.
        if (FieldElementCodec.addWithCarry(12, X1.limbs, Z1Squared, M) != 0
                || (M[11] == -1 && FieldElementCodec.isGreaterOrEqual(12, M, Mod384Arithmetic.P)))
        {
            Mod384Arithmetic.increment(M);
        }

        int[] MWide = new int[24];
        Limbs384.multiply(M, t1, MWide);
        Mod384Arithmetic.reduceWide(MWide, M);

        // M is combined with itself by addBothTo, and the returned carry word is folded back
        // modulo P by addWord.
        Mod384Arithmetic.addWord(FieldElementCodec.addBothTo(12, M, M, M), M);

        // S reuses Y1Squared's array, which is free once T = Y1⁴ has been computed from it.
        int[] S = Y1Squared;
        Mod384Arithmetic.multiply(Y1Squared, X1.limbs, S);

        Mod384Arithmetic.addWord(FieldElementCodec.shiftLeft(12, S), S);

        // T is shifted into t1, overwriting X1 − Z1², which M no longer needs; t1 is the Y1⁴ term
        // subtracted when forming Y3.
        Mod384Arithmetic.addWord(FieldElementCodec.shiftLeftInto(12, T, t1), t1);

        P384FieldElement X3 = new P384FieldElement(T);
        int[] X3Wide = new int[24];
        Limbs384.square(M, X3Wide);
        Mod384Arithmetic.reduceWide(X3Wide, T);
        // X3 = M² − 2S, done as two subtractions of S.
        Mod384Arithmetic.subtract(T, S, T);
        Mod384Arithmetic.subtract(T, S, T);

        P384FieldElement Y3 = new P384FieldElement(S);
        // Y3 = M(S − X3) − t1, built in S.
        Mod384Arithmetic.subtract(S, T, S);

        int[] Y3Wide = new int[24];
        Limbs384.multiply(S, M, Y3Wide);
        Mod384Arithmetic.reduceWide(Y3Wide, S);
        Mod384Arithmetic.subtract(S, t1, S);

        // Z3 = 2 * Y1 (* Z1)
        P384FieldElement Z3 = new P384FieldElement(M);
        if (FieldElementCodec.addWordWithCarry(12, 0, Y1.limbs, M) != 0 || (M[11] == -1
                && FieldElementCodec.isGreaterOrEqual(12, M, Mod384Arithmetic.P)))
        {
            Mod384Arithmetic.increment(M);
        }
        // The Z1 factor is skipped when Z1 is one, since multiplying by it would not change M.
        if (!Z1IsOne) {
            Mod384Arithmetic.multiply(M, Z1.limbs, M);
        }

        return new JacobianPoint(curve, X3, Y3, new FieldElement2[]{ Z3 });
    }

    @Override
    public ECPoint2 add(ECPoint2 b) {
        if (this.isInfinity()) {
            return b;
        }
        if (b.isInfinity()) {
            return this;
        }
        // The same object is doubled directly; equal points held in different objects are caught
        // later, when H and R are both zero.
        if (this == b) {
            return this.twice();
        }

        ECCurve curve = this.curve;

        P384FieldElement X1 = (P384FieldElement)this.x, Y1 = (P384FieldElement)this.y;
        P384FieldElement X2 = (P384FieldElement)b.x, Y2 = (P384FieldElement)b.getYCoord();

        P384FieldElement Z1 = (P384FieldElement)this.zs[0];
        P384FieldElement Z2 = (P384FieldElement)b.getZCoord();

        int[] tt1 = new int[24];
        int[] tt2 = new int[24];

        int[] t3 = new int[12];
        int[] t4 = new int[12];
        int[] U1, U2, S1, S2;

        // U2 = X2·Z1² and S2 = Y2·Z1³; when Z1 is one these are simply X2 and Y2, which saves
        // three multiplications.
        boolean Z1IsOne = Z1.isOne();
        if (Z1IsOne) {
            U2 = X2.limbs;
            S2 = Y2.limbs;
        } else {
            int[] Z1SquaredWide = new int[24];
            Limbs384.square(Z1.limbs, Z1SquaredWide);
            Mod384Arithmetic.reduceWide(Z1SquaredWide, t3);

            Mod384Arithmetic.multiply(t3, X2.limbs, tt2);
            Mod384Arithmetic.multiply(t3, Z1.limbs, t3);
            Mod384Arithmetic.multiply(t3, Y2.limbs, t3);
            U2 = tt2;
            S2 = t3;
        }

        // Likewise U1 = X1·Z2² and S1 = Y1·Z2³, taken straight from this point when Z2 is one.
        boolean Z2IsOne = Z2.isOne();
        if (Z2IsOne) {
            U1 = X1.limbs;
            S1 = Y1.limbs;
        } else {
            int[] Z2SquaredWide = new int[24];
            Limbs384.square(Z2.limbs, Z2SquaredWide);
            Mod384Arithmetic.reduceWide(Z2SquaredWide, t4);

            Mod384Arithmetic.multiply(t4, X1.limbs, tt1);
            Mod384Arithmetic.multiply(t4, Z2.limbs, t4);
            Mod384Arithmetic.multiply(t4, Y1.limbs, t4);
            U1 = tt1;
            S1 = t4;
        }

        // For points on the curve, H = U1 − U2 and R = S1 − S2 are both zero when the points
        // coincide; H zero with R nonzero means b is the negation of this point.
        int[] H = new int[12];
        Mod384Arithmetic.subtract(U1, U2, H);

        int[] R = new int[12];
        Mod384Arithmetic.subtract(S1, S2, R);

        // Check if b == this or b == -this
        if (FieldElementCodec.isZero(12, H))
        {
            if (FieldElementCodec.isZero(12, R))
            {
                // this == b, i.e. this must be doubled
                return this.twice();
            }

            // this == -b, i.e. the result is the point at infinity
            return curve.getInfinity();
        }

        int[] HSquaredWide = new int[24];
        Limbs384.square(H, HSquaredWide);
        // t3 may still hold S2, but S2 is not needed after R, so t3 now holds H².
        int[] HSquared = t3;
        Mod384Arithmetic.reduceWide(HSquaredWide, HSquared);

        int[] G = new int[12];
        int[] GWide = new int[24];
        Limbs384.multiply(HSquared, H, GWide);
        Mod384Arithmetic.reduceWide(GWide, G);

        // V = U1·H² overwrites H² only after H³ has been formed from it.
        int[] V = HSquared;
        Mod384Arithmetic.multiply(HSquared, U1, V);

        // G = -G
        if (Mod384Arithmetic.isZero(G) != 0) {
            // A zero G gives P − P = 0 here rather than P, so the negated value stays below P.
            FieldElementCodec.subtractWithBorrow(12, Mod384Arithmetic.P, Mod384Arithmetic.P, G);
        } else {
            FieldElementCodec.subtractWithBorrow(12, Mod384Arithmetic.P, G, G);
        }
        // S1·(−H³) is formed wide in tt1 now, because t4, which may hold S1, is overwritten with
        // X3 below.
        Limbs384.multiply(S1, G, tt1);

        // G is updated with V twice by addBothTo, and its carry is folded back by addWord; X3
        // below then subtracts G from R².
        Mod384Arithmetic.addWord(FieldElementCodec.addBothTo(12, V, V, G), G);

        P384FieldElement X3 = new P384FieldElement(t4);
        int[] X3Wide = new int[24];
        Limbs384.square(R, X3Wide);
        Mod384Arithmetic.reduceWide(X3Wide, t4);
        Mod384Arithmetic.subtract(t4, G, t4);

        P384FieldElement Y3 = new P384FieldElement(G);
        // G now takes V − X3, the factor multiplied by R for Y3.
        Mod384Arithmetic.subtract(V, t4, G);

        Limbs384.multiply(G, R, tt2);
        // The 768-bit sum is reduced only if it overflowed or, when its top limb is all ones,
        // reaches WIDE_P; reduceTop runs only when adding the complement also carries out.
        if ((FieldElementCodec.addWithCarry(24, tt1, tt2, tt1) != 0 || (tt1[23] == -1
                && FieldElementCodec.isGreaterOrEqual(24, tt1, Mod384Arithmetic.WIDE_P)))
                && FieldElementCodec.addTo(17, Mod384Arithmetic.WIDE_P_COMPLEMENT, tt1) != 0)
        {
            FieldElementCodec.reduceTop(24, 17, tt1);
        }

        // Y3 = R(V − X3) + S1·(−H³), reduced from 24 limbs to 12.
        Mod384Arithmetic.reduceWide(tt1, G);

        // Z3 = H·Z1·Z2, with each factor skipped when its z is one.
        P384FieldElement Z3 = new P384FieldElement(H);
        if (!Z1IsOne)
        {
            Mod384Arithmetic.multiply(H, Z1.limbs, H);
        }

        if (!Z2IsOne)
        {
            Mod384Arithmetic.multiply(H, Z2.limbs, H);
        }

        return new JacobianPoint(curve, X3, Y3, new FieldElement2[]{ Z3 });
    }
}
