/*
 * Implements elliptic-curve point arithmetic in Jacobian coordinates. Each field element is held
 * as four 32-bit words, and every product is formed as an eight-word value and reduced through
 * Field128. The add and twice methods hold the formulas and work in small scratch arrays;
 * twicePlus and threeTimes are built on top of them. Each call returns a new point with a single Z
 * coordinate. Infinity is handled before any arithmetic, and add falls back to twice when both
 * inputs turn out to be the same point.
 */
package com.ixlevan;

/**
 * Point in Jacobian coordinates over a prime field whose elements are held in four 32-bit words.
 */
public final class Secp128r1Point extends ECPoint2.PrimePoint
{

	public Secp128r1Point(final ECCurve curve, final FieldElement2 x, final FieldElement2 y) {
		super(curve, x, y);
	}

	public Secp128r1Point(final ECCurve curve, final FieldElement2 x, final FieldElement2 y, final FieldElement2[] zs) {
		super(curve, x, y, zs);
	}

	/**
	 * Coordinates are read through checkNormalized, so detach is meant for a normalised point; the
	 * copy is built with a null curve.
	 */
	@Override
	public final ECPoint2 detach() {
		this.checkNormalized();
		final FieldElement2 affineX = this.x;
		this.checkNormalized();
		return new Secp128r1Point(null, affineX, this.y);
	}

	/**
	 * The order of cases matters: P plus P goes to threeTimes. When y is zero, 2P is infinity, so
	 * the result is just other. Otherwise the result costs one doubling and one addition.
	 */
	@Override
	public final ECPoint2 twicePlus(final ECPoint2 other) {
		if (this == other) {
			return this.threeTimes();
		}
		if (this.isInfinity()) {
			return other;
		}
		if (other.isInfinity()) {
			return this.twice();
		}
		if (this.y.isZero()) {
			return other;
		}
		return this.twice().add(other);
	}

	/**
	 * With y zero, 2P is infinity, so 3P equals P and the point is returned unchanged.
	 */
	@Override
	public final ECPoint2 threeTimes() {
		if (this.isInfinity()) {
			return this;
		}
		if (this.y.isZero()) {
			return this;
		}
		return this.twice().add(this);
	}

	/**
	 * Only y is negated; x and the Z coordinates are passed on unchanged, since (X, -Y, Z) is the
	 * inverse in Jacobian form.
	 */
	@Override
	public final ECPoint2 negate() {
		if (this.isInfinity()) {
			return this;
		}
		return new Secp128r1Point(this.curve, this.x, this.y.negate(), this.zs);
	}

	@Override
	public final ECPoint2 twice() {
		if (this.isInfinity()) {
			return this;
		}
		final ECCurve curve = this.curve;
		final Secp128r1FieldElement y1 = (Secp128r1FieldElement)this.y;
		// A point with y zero has a vertical tangent, so its double is infinity.
		if (BigIntMath.isZero(y1.words)) {
			return curve.getInfinity();
		}
		final Secp128r1FieldElement x1 = (Secp128r1FieldElement) this.x;
		final Secp128r1FieldElement z1 = (Secp128r1FieldElement) this.zs[0];
		final int[] t1 = new int[4];
		final int[] t2 = new int[4];
		final int[] y1Squared = new int[4];
		final int[] y1Words = y1.words;
		final int[] y1SquaredExt = new int[8];
		// Y1 squared and Y1 to the fourth come first, each squared into eight words and reduced to
		// four.
		BigIntMath.square(y1Words, y1SquaredExt);
		Field128.reduce(y1SquaredExt, y1Squared);
		final int[] y1Fourth = new int[4];
		final int[] y1FourthExt = new int[8];
		BigIntMath.square(y1Squared, y1FourthExt);
		Field128.reduce(y1FourthExt, y1Fourth);
		final boolean z1IsOne;
		// When Z1 is one, its words stand in for Z1 squared and are only read, which saves a
		// squaring.
		final int[] z1Squared = (z1IsOne = BigIntMath.isOne(z1.words)) ? z1.words : t2;
		if (!z1IsOne) {
			final int[] z1Words = z1.words;
			final int[] z1SquaredExt = new int[8];
			BigIntMath.square(z1Words, z1SquaredExt);
			Field128.reduce(z1SquaredExt, t2);
		}
		// t1 and t2 take X1 minus and plus Z1 squared. Their product, run through the add and
		// folded back by reduce32, becomes the slope term M held in t2.
		Field128.subtract(x1.words, z1Squared, t1);
		Field128.add(x1.words, z1Squared, t2);
		final int[] productExt = new int[8];
		BigIntMath.multiply(t2, t1, productExt);
		Field128.reduce(productExt, t2);
		Field128.reduce32(BigIntMath.add(t2, t2, t2), t2);
		// y1Squared becomes S from Y1 squared times X1, shifted up, and t1 becomes T from Y1 to
		// the fourth, shifted up. reduce32 folds the word each shift pushes out back into the
		// field.
		Field128.multiply(y1Squared, x1.words, y1Squared);
		Field128.reduce32(BigIntMath.shiftUp(4, y1Squared), y1Squared);
		Field128.reduce32(BigIntMath.shiftUpInto(4, y1Fourth, t1), t1);
		final Secp128r1FieldElement x3 = new Secp128r1FieldElement(y1Fourth);
		final int[] x3Ext = new int[8];
		BigIntMath.square(t2, x3Ext);
		// From here y1Fourth holds X3, which is M squared less S twice; its old value has already
		// been used for T.
		Field128.reduce(x3Ext, y1Fourth);
		Field128.subtract(y1Fourth, y1Squared, y1Fourth);
		Field128.subtract(y1Fourth, y1Squared, y1Fourth);
		final Secp128r1FieldElement y3 = new Secp128r1FieldElement(y1Squared);
		// y1Squared now holds Y3, which is M times (S minus X3), less T.
		Field128.subtract(y1Squared, y1Fourth, y1Squared);
		final int[] y3Ext = new int[8];
		BigIntMath.multiply(y1Squared, t2, y3Ext);
		Field128.reduce(y3Ext, y1Squared);
		Field128.subtract(y1Squared, t1, y1Squared);
		final Secp128r1FieldElement z3 = new Secp128r1FieldElement(t2);
		// Z3 starts as Y1 doubled into t2. A carry out of 128 bits, or a result at or above the
		// prime, is brought back by one subtraction of the modulus; the top-word test lets most
		// values skip the full comparison.
		if (BigIntMath.shiftUpWithCarry(4, 0, y1.words, t2) != 0 || (t2[3] >>> 1 >= 2147483646 && BigIntMath.isGreaterOrEqual(t2, Field128.PRIME_WORDS))) {
			Field128.subtractModulus(t2);
		}
		// Z3 is then multiplied by Z1, unless Z1 is one.
		if (!z1IsOne) {
			Field128.multiply(t2, z1.words, t2);
		}
		return new Secp128r1Point(curve, x3, y3, new FieldElement2[] { z3 });
	}

	/**
	 * Special cases come first: an infinite operand returns the other one, and the same object is
	 * doubled.
	 */
	@Override
	public final ECPoint2 add(final ECPoint2 other) {
		if (this.isInfinity()) {
			return other;
		}
		if (other.isInfinity()) {
			return this;
		}
		if (this == other) {
			return this.twice();
		}
		final ECCurve curve = this.curve;
		final Secp128r1FieldElement x1 = (Secp128r1FieldElement)this.x;
		final Secp128r1FieldElement y1 = (Secp128r1FieldElement)this.y;
		final Secp128r1FieldElement x2 = (Secp128r1FieldElement) other.x;
		final Secp128r1FieldElement y2 = (Secp128r1FieldElement) other.getYCoord();
		final Secp128r1FieldElement z1 = (Secp128r1FieldElement) this.zs[0];
		final Secp128r1FieldElement z2 = (Secp128r1FieldElement) other.getZCoord();
		final int[] ext = new int[8];
		final int[] t2 = new int[4];
		final int[] t3 = new int[4];
		final int[] t4 = new int[4];
		int[] u2;
		int[] s2;
		// U2 and S2 are X2 times Z1 squared and Y2 times Z1 cubed; when Z1 is one, they are X2 and
		// Y2 read in place.
		final boolean z1IsOne = BigIntMath.isOne(z1.words);
		if (z1IsOne) {
			u2 = x2.words;
			s2 = y2.words;
		}
		else {
			final int[] z1Words = z1.words;
			final int[] z1SquaredExt = new int[8];
			BigIntMath.square(z1Words, z1SquaredExt);
			Field128.reduce(z1SquaredExt, t3);
			Field128.multiply(t3, x2.words, t2);
			Field128.multiply(t3, z1.words, t3);
			Field128.multiply(t3, y2.words, t3);
			u2 = t2;
			s2 = t3;
		}
		int[] u1;
		int[] s1;
		// U1 and S1 come likewise from X1, Y1 and Z2. U1 borrows ext as its array, so it must be
		// used up at the V step before ext is overwritten by the wide S1 product.
		final boolean z2IsOne = BigIntMath.isOne(z2.words);
		if (z2IsOne) {
			u1 = x1.words;
			s1 = y1.words;
		}
		else {
			final int[] z2Words = z2.words;
			final int[] z2SquaredExt = new int[8];
			BigIntMath.square(z2Words, z2SquaredExt);
			Field128.reduce(z2SquaredExt, t4);
			Field128.multiply(t4, x1.words, ext);
			Field128.multiply(t4, z2.words, t4);
			Field128.multiply(t4, y1.words, t4);
			u1 = ext;
			s1 = t4;
		}
		// H is U1 minus U2, and R (in t2) is S1 minus S2. H zero means equal x; then R zero means
		// the same point, and otherwise the points are inverses.
		final int[] h = new int[4];
		Field128.subtract(u1, u2, h);
		Field128.subtract(s1, s2, t2);
		if (BigIntMath.isZero(h)) {
			if (BigIntMath.isZero(t2)) {
				return this.twice();
			}
			return curve.getInfinity();
		}
		else {
			// t3 becomes H squared and g becomes H cubed (G); t3 is then overwritten with V, which
			// is H squared times U1.
			final int[] hSquaredExt = new int[8];
			BigIntMath.square(h, hSquaredExt);
			Field128.reduce(hSquaredExt, t3);
			final int[] g = new int[4];
			final int[] gExt = new int[8];
			BigIntMath.multiply(t3, h, gExt);
			Field128.reduce(gExt, g);
			final int[] vExt = new int[8];
			BigIntMath.multiply(t3, u1, vExt);
			Field128.reduce(vExt, t3);
			// g is negated as the prime minus g, except for zero, which stays zero because the
			// prime itself is not a reduced value.
			if (BigIntMath.isZero(g)) {
				g[0] = 0;
				g[1] = 0;
				g[2] = 0;
				g[3] = 0;
			}
			else {
				BigIntMath.subtract(Field128.PRIME_WORDS, g, g);
			}
			// ext gets the unreduced eight-word product of S1 and minus G. g is then updated from
			// V by the add and reduce32 into the term that is subtracted from R squared to give
			// X3.
			BigIntMath.multiply(s1, g, ext);
			Field128.reduce32(BigIntMath.add(t3, t3, g), g);
			final Secp128r1FieldElement x3 = new Secp128r1FieldElement(t4);
			final int[] x3Ext = new int[8];
			// t4 becomes X3, which is R squared less g; g is then reused for V minus X3.
			BigIntMath.square(t2, x3Ext);
			Field128.reduce(x3Ext, t4);
			Field128.subtract(t4, g, t4);
			final Secp128r1FieldElement y3 = new Secp128r1FieldElement(g);
			Field128.subtract(t3, t4, g);
			// R's words are widened to unsigned longs so the loop can multiply without sign
			// errors.
			long r0 = t2[0] & 0xFFFFFFFFL;
			long r1 = t2[1] & 0xFFFFFFFFL;
			long r2 = t2[2] & 0xFFFFFFFFL;
			long r3 = t2[3] & 0xFFFFFFFFL;
			long carry = 0L;
			// ext += g * r, one word of g per step
			for (int i = 0; i < 4; ++i) {
				// Each step adds R times one word of g at word offset i. With both at most 2^32 -
				// 1, a product plus two 32-bit addends is at most (2^32 - 1)^2 + 2(2^32 - 1) =
				// 2^64 - 1, so no long overflows. The top word's carry passes to the next step
				// through carry.
				final long gWord = g[i] & 0xFFFFFFFFL;
				final long sum0 = gWord * r0 + (ext[i] & 0xFFFFFFFFL);
				ext[i] = (int)sum0;
				final long sum1 = gWord * r1 + (ext[i + 1] & 0xFFFFFFFFL) + (sum0 >>> 32);
				ext[i + 1] = (int)sum1;
				final long sum2 = gWord * r2 + (ext[i + 2] & 0xFFFFFFFFL) + (sum1 >>> 32);
				ext[i + 2] = (int)sum2;
				final long sum3 = gWord * r3 + (ext[i + 3] & 0xFFFFFFFFL) + (sum2 >>> 32);
				ext[i + 3] = (int)sum3;
				final long sum4 = (sum3 >>> 32) + (ext[i + 4] & 0xFFFFFFFFL) + carry;
				ext[i + 4] = (int)sum4;
				carry = sum4 >>> 32;
			}
			// A carry out of the top word, or a sum at or above P_EXT, is brought back into range
			// by adding P_EXT_INV before the final reduce, which writes Y3.
			if ((int)carry == 0) {
				if (ext[7] >>> 1 >= 2147483646 && BigIntMath.greaterOrEqual(8, ext, Field128.P_EXT)) {
					BigIntMath.addTo(8, Field128.P_EXT_INV, ext);
				}
			}
			else {
				BigIntMath.addTo(8, Field128.P_EXT_INV, ext);
			}
			Field128.reduce(ext, y3.words);
			// Z3 is H times Z1 and Z2, skipping each factor that is one.
			final Secp128r1FieldElement z3 = new Secp128r1FieldElement(h);
			if (!z1IsOne) {
				Field128.multiply(h, z1.words, h);
			}
			if (!z2IsOne) {
				Field128.multiply(h, z2.words, h);
			}
			return new Secp128r1Point(curve, x3, y3, new FieldElement2[] { z3 });
		}
	}
}
