/*
 * A point on a prime curve over a 160-bit field, held as five 32-bit words in Jacobian form (X, Y,
 * Z). Doubling and addition work directly on word arrays through Mod160Arithmetic, FieldOps and
 * BigIntMath, reuse scratch buffers, and wrap their results in new field elements; tripling and 2P
 * + Q reduce to these two. twice and add cast coordinates to Prime160FieldElement, so both points
 * must use that element class.
 */
package com.ixlevan;

public final class EcPoint extends ECPoint2.PrimePoint
{
	public EcPoint(ECCurve curve, FieldElement2 x, FieldElement2 y)
	{
		super(curve, x, y);
	}

	public EcPoint(ECCurve curve, FieldElement2 x, FieldElement2 y, FieldElement2 zs[])
	{
		super(curve, x, y, zs);
	}

	@Override
	public final ECPoint2 detach()
	{
		// Requires a normalized point; the copy carries no curve and no Z.
		checkNormalized();
		FieldElement2 affineX = x;
		checkNormalized();
		return new EcPoint(null, affineX, y);
	}

	@Override
	public final ECPoint2 twicePlus(ECPoint2 other)
	{
		// Shortcuts for 2P + Q: equal points give 3P, P at infinity gives Q, Q at infinity gives
		// 2P, and Y = 0 makes 2P infinity, which leaves Q.
		if (this == other)
		{
			return threeTimes();
		}
		if (isInfinity())
		{
			return other;
		}
		if (other.isInfinity())
		{
			return twice();
		}
		if (y.isZero())
		{
			return other;
		} else
		{
			return twice().add(other);
		}
	}

	@Override
	public final ECPoint2 threeTimes()
	{
		// With Y = 0 the point has order two, so 3P = P, the same result as for infinity.
		if (!isInfinity() && !y.isZero())
		{
			return twice().add(this);
		} else
		{
			return this;
		}
	}

	@Override
	public final ECPoint2 negate()
	{
		if (isInfinity())
		{
			return this;
		} else
		{
			// Z is kept, because negating Y alone negates a Jacobian point.
			return new EcPoint(curve, x, y.negate(), zs);
		}
	}

	@Override
	public final ECPoint2 twice()
	{
		if (isInfinity())
		{
			return this;
		}
		ECCurve curve = this.curve;
		Prime160FieldElement y1 = (Prime160FieldElement)y;
		if (FieldOps.isZero(y1.words))
		{
			return curve.getInfinity();
		}
		Prime160FieldElement x1 = (Prime160FieldElement)x;
		Prime160FieldElement z1 = (Prime160FieldElement)zs[0];
		int s[] = new int[5];
		// Jacobian doubling: s = Y², t = Y⁴ and m = M = 3·X² with no Z term. Then s becomes S =
		// 4·X·Y² and tShifted becomes 8·Y⁴; addWord folds each carry back in.
		Mod160Arithmetic.square(y1.words, s);
		int t[] = new int[5];
		int tWide[] = new int[10];
		FieldOps.square(s, tWide);
		Mod160Arithmetic.reduce(tWide, t);
		int m[] = new int[5];
		Mod160Arithmetic.square(x1.words, m);
		Mod160Arithmetic.addWord(FieldOps.addBothTo(m, m, m), m);
		Mod160Arithmetic.multiply(s, x1.words, s);
		Mod160Arithmetic.addWord(BigIntMath.shiftUp(5, s), s);
		int tShifted[] = new int[5];
		Mod160Arithmetic.addWord(BigIntMath.shiftUpInto(5, t, tShifted), tShifted);
		Prime160FieldElement x3 = new Prime160FieldElement(t);
		int mWide[] = new int[10];
		FieldOps.square(m, mWide);
		// t becomes X3 = M² − 2·S by subtracting S twice, with a borrow fix after each
		// subtraction.
		Mod160Arithmetic.reduce(mWide, t);
		// a borrow is folded back into range with the modulus' correction word
		if (FieldOps.sub(t, s, t) != 0)
		{
			BigIntMath.subtractWord(5, 21389, t);
		}
		if (FieldOps.sub(t, s, t) != 0)
		{
			BigIntMath.subtractWord(5, 21389, t);
		}
		Prime160FieldElement y3 = new Prime160FieldElement(s);
		// s becomes S − X3, and then Y3 = M·(S − X3) − 8·Y⁴.
		if (FieldOps.sub(s, t, s) != 0)
		{
			BigIntMath.subtractWord(5, 21389, s);
		}
		int sWide[] = new int[10];
		FieldOps.multiply(s, m, sWide);
		Mod160Arithmetic.reduce(sWide, s);
		if (FieldOps.sub(s, tShifted, s) != 0)
		{
			BigIntMath.subtractWord(5, 21389, s);
		}
		Prime160FieldElement z3 = new Prime160FieldElement(m);
		// m becomes Z3 = 2·Y·Z. A carry out of the shift, or a top word of all ones with m at
		// least orderLimbs, triggers the add that brings m back into range.
		if (BigIntMath.shiftUpWithCarry(5, 0, y1.words, m) != 0 || m[4] == -1 && FieldOps.greaterOrEqual(m, Mod160Arithmetic.orderLimbs))
		{
			BigIntMath.addWord(5, 21389, m);
		}
		// Z1 = 1 skips the multiply.
		if (!FieldOps.isOne(z1.words))
		{
			Mod160Arithmetic.multiply(m, z1.words, m);
		}
		return new EcPoint(curve, x3, y3, new FieldElement2[] {
			z3
		});
	}

	@Override
	public final ECPoint2 add(ECPoint2 other)
	{
		if (isInfinity())
		{
			return other;
		}
		if (other.isInfinity())
		{
			return this;
		}
		if (this == other)
		{
			return twice();
		}
		// Jacobian addition: U2 = X2·Z1² and S2 = Y2·Z1³, then U1 = X1·Z2² and S1 = Y1·Z2³. Each
		// pair is skipped when its Z is one.
		ECCurve curve = this.curve;
		Prime160FieldElement x1 = (Prime160FieldElement)x;
		Prime160FieldElement y1 = (Prime160FieldElement)y;
		Prime160FieldElement x2 = (Prime160FieldElement)other.x;
		Prime160FieldElement y2 = (Prime160FieldElement)other.getYCoord();
		Prime160FieldElement z1 = (Prime160FieldElement)zs[0];
		Prime160FieldElement z2 = (Prime160FieldElement)other.getZCoord();
		int wide[] = new int[10];
		int rBuf[] = new int[5];
		int vBuf[] = new int[5];
		int xBuf[] = new int[5];
		// rBuf and vBuf first hold U2 and S2, and wide and xBuf hold U1 and S1. Each buffer is
		// overwritten only after its last read: U2 at H, S2 at R, U1 at V, and S1 at the S1·G
		// product.
		boolean z1IsOne = FieldOps.isOne(z1.words);
		int u2[];
		int s2[];
		if (z1IsOne)
		{
			u2 = x2.words;
			s2 = y2.words;
		} else
		{
			Mod160Arithmetic.square(z1.words, vBuf);
			Mod160Arithmetic.multiply(vBuf, x2.words, rBuf);
			Mod160Arithmetic.multiply(vBuf, z1.words, vBuf);
			Mod160Arithmetic.multiply(vBuf, y2.words, vBuf);
			u2 = rBuf;
			s2 = vBuf;
		}
		boolean z2IsOne = FieldOps.isOne(z2.words);
		int u1[];
		int s1[];
		if (z2IsOne)
		{
			u1 = x1.words;
			s1 = y1.words;
		} else
		{
			Mod160Arithmetic.square(z2.words, xBuf);
			Mod160Arithmetic.multiply(xBuf, x1.words, wide);
			Mod160Arithmetic.multiply(xBuf, z2.words, xBuf);
			Mod160Arithmetic.multiply(xBuf, y1.words, xBuf);
			u1 = wide;
			s1 = xBuf;
		}
		int h[] = new int[5];
		Mod160Arithmetic.subtract(u1, u2, h);
		Mod160Arithmetic.subtract(s1, s2, rBuf);
		// A zero H = U1 − U2 means equal x. If R is also zero the points are equal and are
		// doubled; otherwise they are negatives of each other and sum to infinity.
		if (FieldOps.isZero(h))
		{
			if (FieldOps.isZero(rBuf))
			{
				return twice();
			}
			return curve.getInfinity();
		}
		// vBuf = H², g = H³, and then vBuf = V = U1·H².
		int hSquaredWide[] = new int[10];
		FieldOps.square(h, hSquaredWide);
		Mod160Arithmetic.reduce(hSquaredWide, vBuf);
		int g[] = new int[5];
		int gWide[] = new int[10];
		FieldOps.multiply(vBuf, h, gWide);
		Mod160Arithmetic.reduce(gWide, g);
		int vWide[] = new int[10];
		FieldOps.multiply(vBuf, u1, vWide);
		Mod160Arithmetic.reduce(vWide, vBuf);
		// g is negated: zero is written as zero words, and any other value becomes modulus minus
		// g.
		if (FieldOps.isZero(g))
		{
			g[0] = 0;
			g[1] = 0;
			g[2] = 0;
			g[3] = 0;
			g[4] = 0;
		} else
		{
			FieldOps.sub(Mod160Arithmetic.orderLimbs, g, g);
		}
		// wide = S1·(−H³), unreduced; g then becomes 2·V − H³.
		FieldOps.multiply(s1, g, wide);
		Mod160Arithmetic.addWord(FieldOps.addBothTo(vBuf, vBuf, g), g);
		Prime160FieldElement x3 = new Prime160FieldElement(xBuf);
		int rSquaredWide[] = new int[10];
		FieldOps.square(rBuf, rSquaredWide);
		// xBuf ends as X3 = R² − (2·V − H³).
		Mod160Arithmetic.reduce(rSquaredWide, xBuf);
		// a borrow is folded back into range with the modulus' correction word
		if (FieldOps.sub(xBuf, g, xBuf) != 0)
		{
			BigIntMath.subtractWord(5, 21389, xBuf);
		}
		Prime160FieldElement y3 = new Prime160FieldElement(g);
		// Y3 = (V − X3)·R − S1·H³ is summed in the double-width wide before a single reduction.
		// Overflow past the wide modulus is corrected by adding wideOrderComplement, and
		// incrementAt carries into the top words.
		if (FieldOps.sub(vBuf, xBuf, g) != 0)
		{
			BigIntMath.subtractWord(5, 21389, g);
		}
		if ((FieldOps.multiplyAdd(g, rBuf, wide) != 0 || wide[9] == -1 && BigIntMath.greaterOrEqual(10, wide, Mod160Arithmetic.wideOrderLimbs)) && BigIntMath.addTo(7, Mod160Arithmetic.wideOrderComplement, wide) != 0)
		{
			BigIntMath.incrementAt(10, 7, wide);
		}
		Mod160Arithmetic.reduce(wide, g);
		// Z3 = H·Z1·Z2, again skipping any factor equal to one.
		Prime160FieldElement z3 = new Prime160FieldElement(h);
		if (!z1IsOne)
		{
			Mod160Arithmetic.multiply(h, z1.words, h);
		}
		if (!z2IsOne)
		{
			Mod160Arithmetic.multiply(h, z2.words, h);
		}
		FieldElement2 zs3[] = {
			z3
		};
		return new EcPoint(curve, x3, y3, zs3);
	}
}
