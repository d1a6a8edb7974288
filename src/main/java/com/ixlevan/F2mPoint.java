/*
 * Point whose coordinates are Secp160r1FieldElement values of five 32-bit words. Doubling and
 * addition work on raw word arrays, using Nat160 for wide products and Secp160r1Field to reduce
 * them. twicePlus and threeTimes are built from twice and add, and add hands equal inputs to
 * twice. Each result carries one Z in zs, and a Z of one lets either routine skip multiplications.
 */
package com.ixlevan;

import org.bouncycastle.math.raw.Nat160;

/**
 * Arithmetic here treats x, y and zs[0] as Jacobian coordinates, and casts each coordinate to
 * Secp160r1FieldElement.
 */
public final class F2mPoint extends ECPoint2.PrimePoint {
    public F2mPoint(ECCurve curve, FieldElement2 x, FieldElement2 y) {
        super(curve, x, y);
    }

    public F2mPoint(ECCurve curve, FieldElement2 x, FieldElement2 y, FieldElement2[] zs) {
        super(curve, x, y, zs);
    }

    @Override
    public final ECPoint2 detach() {
        // detach needs affine coordinates, so checkNormalized is called before x and before y are
        // read. The copy has no curve.
        checkNormalized();
        FieldElement2 affineX = x;
        checkNormalized();
        return new F2mPoint(null, affineX, y);
    }

    @Override
    public final ECPoint2 twicePlus(ECPoint2 b) {
        // Only object identity is tested here. An equal but distinct b goes through
        // twice().add(b), and add itself routes equal coordinates to twice.
        if (this == b) {
            return threeTimes();
        } else if (isInfinity()) {
            return b;
        } else if (b.isInfinity()) {
            return twice();
        } else if (y.isZero()) {
            return b;
        } else {
            return twice().add(b);
        }
    }

    @Override
    public final ECPoint2 threeTimes() {
        ECPoint2 infinity = this;
        // At infinity or with a zero y, 2P is infinity, so 3P is P itself.
        if (!infinity.isInfinity() && !y.isZero()) {
            infinity = twice().add(this);
        }
        return infinity;
    }

    @Override
    public final ECPoint2 negate() {
        if (isInfinity()) {
            return this;
        }
        // Only y is negated; the same zs array is passed to the new point.
        return new F2mPoint(curve, x, y.negate(), zs);
    }

    @Override
    public final ECPoint2 twice() {
        if (isInfinity()) {
            return this;
        }
        ECCurve curve = this.curve;
        Secp160r1FieldElement Y1 = (Secp160r1FieldElement) this.y;
        // A zero Y1 gives a vertical tangent, so doubling yields infinity.
        if (Nat160.isZero(Y1.words)) {
            return curve.getInfinity();
        }
        Secp160r1FieldElement X1 = (Secp160r1FieldElement) this.x;
        Secp160r1FieldElement Z1 = (Secp160r1FieldElement) this.zs[0];
        int[] t1 = new int[5];
        int[] t2 = new int[5];
        int[] Y1Squared = new int[5];
        int[] y1Words = Y1.words;
        int[] y1SquaredExt = new int[10];
        // Y1Squared holds Y1^2 and T holds Y1^4. Both arrays are reused below for other values.
        Nat160.square(y1Words, y1SquaredExt);
        Secp160r1Field.reduce(y1SquaredExt, Y1Squared);
        int[] T = new int[5];
        int[] tExt = new int[10];
        Nat160.square(Y1Squared, tExt);
        Secp160r1Field.reduce(tExt, T);
        boolean Z1IsOne = Nat160.isOne(Z1.words);
        int[] Z1Squared = Z1.words;
        // When Z1 is one, Z1^2 equals Z1's words and the squaring is skipped.
        if (!Z1IsOne) {
            int[] z1SquaredExt = new int[10];
            Nat160.square(Z1Squared, z1SquaredExt);
            Secp160r1Field.reduce(z1SquaredExt, t2);
            Z1Squared = t2;
        }
        // t1 = X1 - Z1^2 and t2 = X1 + Z1^2. Their reduced product, tripled by addBothTo, becomes
        // the slope term M in t2.
        Secp160r1Field.subtract(X1.words, Z1Squared, t1);
        // M = X1 + Z1^2, brought back into the field on overflow
        if (Nat160.add(X1.words, Z1Squared, t2) != 0 || t2[4] == -1 && Nat160.gte(t2, Secp160r1Field.P)) {
            FieldElementCodec.addWordTo(5, -2147483647, t2);
        }
        int[] mExt = new int[10];
        Nat160.mul(t2, t1, mExt);
        Secp160r1Field.reduce(mExt, t2);
        Secp160r1Field.reduce32(Nat160.addBothTo(t2, t2, t2), t2);
        Secp160r1Field.multiply(Y1Squared, X1.words, Y1Squared);
        // The shifts scale S = X1*Y1^2 and Y1^4 (into t1) by powers of two. reduce32 folds each
        // shifted-out carry word back into the field.
        Secp160r1Field.reduce32(FieldElementCodec.shiftLeft(5, Y1Squared), Y1Squared);
        Secp160r1Field.reduce32(FieldElementCodec.shiftLeftInto(5, T, t1), t1);
        // X3 wraps T's array and Y3 wraps Y1Squared's, so their values are written by the steps
        // that follow.
        Secp160r1FieldElement X3 = new Secp160r1FieldElement(T);
        int[] x3Ext = new int[10];
        Nat160.square(t2, x3Ext);
        Secp160r1Field.reduce(x3Ext, T);
        // X3 = M^2 - 2S, subtracting S twice.
        Secp160r1Field.subtract(T, Y1Squared, T);
        Secp160r1Field.subtract(T, Y1Squared, T);
        Secp160r1FieldElement Y3 = new Secp160r1FieldElement(Y1Squared);
        // Y3 = M(S - X3) - t1.
        Secp160r1Field.subtract(Y1Squared, T, Y1Squared);
        int[] y3Ext = new int[10];
        Nat160.mul(Y1Squared, t2, y3Ext);
        Secp160r1Field.reduce(y3Ext, Y1Squared);
        Secp160r1Field.subtract(Y1Squared, t1, Y1Squared);
        Secp160r1FieldElement Z3 = new Secp160r1FieldElement(t2);
        // Z3 = 2 * Y1, brought back into the field on overflow
        if (FieldElementCodec.shiftLeftOneInto(5, 0, Y1.words, t2) != 0 || t2[4] == -1 && Nat160.gte(t2, Secp160r1Field.P)) {
            FieldElementCodec.addWordTo(5, -2147483647, t2);
        }
        // Z3 = 2*Y1*Z1, with the Z1 multiply skipped when Z1 is one.
        if (!Z1IsOne) {
            Secp160r1Field.multiply(t2, Z1.words, t2);
        }
        return new F2mPoint(curve, X3, Y3, new FieldElement2[]{Z3});
    }

    @Override
    public final ECPoint2 add(ECPoint2 b) {
		if (isInfinity()) {
			return b;
		}
		if (b.isInfinity()) {
			return this;
		}
		if (this == b) {
			return twice();
		}
		ECCurve curve = this.curve;
		Secp160r1FieldElement X1 = (Secp160r1FieldElement) this.x;
		Secp160r1FieldElement Y1 = (Secp160r1FieldElement) this.y;
		Secp160r1FieldElement X2 = (Secp160r1FieldElement) b.x;
		Secp160r1FieldElement Y2 = (Secp160r1FieldElement) b.getYCoord();
		Secp160r1FieldElement Z1 = (Secp160r1FieldElement) this.zs[0];
		Secp160r1FieldElement Z2 = (Secp160r1FieldElement) b.getZCoord();
		int[] tt1 = new int[10];
		int[] t2 = new int[5];
		int[] t3 = new int[5];
		int[] t4 = new int[5];
		// A Z1 of one gives U2 = X2 and S2 = Y2 directly; otherwise U2 = X2*Z1^2 and S2 = Y2*Z1^3.
		boolean Z1IsOne = Nat160.isOne(Z1.words);
		int[] U2;
		int[] S2;
		if (Z1IsOne) {
			U2 = X2.words;
			S2 = Y2.words;
		} else {
			int[] z1Words = Z1.words;
			int[] z1SquaredExt = new int[10];
			Nat160.square(z1Words, z1SquaredExt);
			Secp160r1Field.reduce(z1SquaredExt, t3);
			Secp160r1Field.multiply(t3, X2.words, t2);
			Secp160r1Field.multiply(t3, Z1.words, t3);
			Secp160r1Field.multiply(t3, Y2.words, t3);
			U2 = t2;
			S2 = t3;
		}
		boolean Z2IsOne = Nat160.isOne(Z2.words);
		int[] U1;
		int[] S1;
		// Symmetrically U1 = X1*Z2^2 and S1 = Y1*Z2^3. tt1 serves as a five-word buffer here
		// before its ten-word use below.
		if (Z2IsOne) {
			U1 = X1.words;
			S1 = Y1.words;
		} else {
			int[] z2Words = Z2.words;
			int[] z2SquaredExt = new int[10];
			Nat160.square(z2Words, z2SquaredExt);
			Secp160r1Field.reduce(z2SquaredExt, t4);
			Secp160r1Field.multiply(t4, X1.words, tt1);
			Secp160r1Field.multiply(t4, Z2.words, t4);
			Secp160r1Field.multiply(t4, Y1.words, t4);
			U1 = tt1;
			S1 = t4;
		}
		int[] H = new int[5];
		// H = U1 - U2, and t2 holds R = S1 - S2.
		Secp160r1Field.subtract(U1, U2, H);
		Secp160r1Field.subtract(S1, S2, t2);
		// Equal U with equal S means the same point, so it is doubled. Equal U with different S
		// means P + (-P), so the result is infinity.
		if (Nat160.isZero(H)) {
			if (Nat160.isZero(t2)) {
				return twice();
			}
			return curve.getInfinity();
		}
		int[] hSquaredExt = new int[10];
		Nat160.square(H, hSquaredExt);
		// t3 = H^2, G = H^3, and then t3 = V = U1*H^2.
		Secp160r1Field.reduce(hSquaredExt, t3);
		int[] G = new int[5];
		int[] gExt = new int[10];
		Nat160.mul(t3, H, gExt);
		Secp160r1Field.reduce(gExt, G);
		int[] vExt = new int[10];
		Nat160.mul(t3, U1, vExt);
		Secp160r1Field.reduce(vExt, t3);
		// G = -G modulo the field prime
		if (Nat160.isZero(G)) {
			G[0] = 0;
			G[1] = 0;
			G[2] = 0;
			G[3] = 0;
			G[4] = 0;
		} else {
			Nat160.sub(Secp160r1Field.P, G, G);
		}
		// tt1 = S1*(-H^3), left unreduced in ten words. Then G = 2V - H^3, so X3 = R^2 - H^3 - 2V.
		Nat160.mul(S1, G, tt1);
		Secp160r1Field.reduce32(Nat160.addBothTo(t3, t3, G), G);
		Secp160r1FieldElement X3 = new Secp160r1FieldElement(t4);
		int[] x3Ext = new int[10];
		Nat160.square(t2, x3Ext);
		Secp160r1Field.reduce(x3Ext, t4);
		Secp160r1Field.subtract(t4, G, t4);
		Secp160r1FieldElement Y3 = new Secp160r1FieldElement(G);
		// G = V - X3. Adding R*(V - X3) into tt1 and reducing gives Y3 = R(V - X3) - S1*H^3.
		Secp160r1Field.subtract(t3, t4, G);
		// tt1 += Y3 * R, brought back below the extended prime on overflow
		if ((Nat160.mulAddTo(G, t2, tt1) != 0 || tt1[9] == -1 && FieldElementCodec.isGreaterOrEqual(10, tt1, Secp160r1Field.PExt))
				&& FieldElementCodec.addTo(7, Secp160r1Field.PExtInv, tt1) != 0) {
			FieldElementCodec.incrementAt(10, 7, tt1);
		}
		Secp160r1Field.reduce(tt1, G);
		// Z3 = H*Z1*Z2, with any multiply skipped for a Z of one.
		Secp160r1FieldElement Z3 = new Secp160r1FieldElement(H);
		if (!Z1IsOne) {
			Secp160r1Field.multiply(H, Z1.words, H);
		}
		if (!Z2IsOne) {
			Secp160r1Field.multiply(H, Z2.words, H);
		}
		FieldElement2[] zs = new FieldElement2[]{Z3};
		return new F2mPoint(curve, X3, Y3, zs);
	}
}
