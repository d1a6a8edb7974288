package com.ixlevan;

public final class EcPoint extends ECPoint2.EcPointAffine
{
	public EcPoint(ECCurve curve, CurveParams x, CurveParams y)
	{
		super(curve, x, y);
	}

	public EcPoint(ECCurve curve, CurveParams x, CurveParams y, CurveParams zs[])
	{
		super(curve, x, y, zs);
	}

	@Override
	public final ECPoint2 normalize()
	{
		checkNormalized();
		CurveParams affineX = x;
		checkNormalized();
		return new EcPoint(null, affineX, y);
	}

	@Override
	public final ECPoint2 subtract(ECPoint2 other)
	{
		if (this == other)
		{
			return triple();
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
	public final ECPoint2 triple()
	{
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
		FieldElementImpl y1 = (FieldElementImpl)y;
		if (FieldOps.isZero(y1.data))
		{
			return curve.infinity();
		}
		FieldElementImpl x1 = (FieldElementImpl)x;
		FieldElementImpl z1 = (FieldElementImpl)zs[0];
		int s[] = new int[5];
		Mod160Arithmetic.square(y1.data, s);
		int t[] = new int[5];
		int tWide[] = new int[10];
		FieldOps.square(s, tWide);
		Mod160Arithmetic.reduce(tWide, t);
		int m[] = new int[5];
		Mod160Arithmetic.square(x1.data, m);
		Mod160Arithmetic.reduceCarry(FieldOps.addBothTo(m, m, m), m);
		Mod160Arithmetic.multiply(s, x1.data, s);
		Mod160Arithmetic.reduceCarry(BigIntMath.shiftUp(5, s), s);
		int tShifted[] = new int[5];
		Mod160Arithmetic.reduceCarry(BigIntMath.shiftUpInto(5, t, tShifted), tShifted);
		FieldElementImpl x3 = new FieldElementImpl(t);
		int mWide[] = new int[10];
		FieldOps.square(m, mWide);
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
		FieldElementImpl y3 = new FieldElementImpl(s);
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
		FieldElementImpl z3 = new FieldElementImpl(m);
		if (BigIntMath.shiftUpWithCarry(5, 0, y1.data, m) != 0 || m[4] == -1 && FieldOps.greaterOrEqual(m, Mod160Arithmetic.ZERO))
		{
			BigIntMath.addWord(5, 21389, m);
		}
		if (!FieldOps.isOne(z1.data))
		{
			Mod160Arithmetic.multiply(m, z1.data, m);
		}
		return new EcPoint(curve, x3, y3, new CurveParams[] {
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
		ECCurve curve = this.curve;
		FieldElementImpl x1 = (FieldElementImpl)x;
		FieldElementImpl y1 = (FieldElementImpl)y;
		FieldElementImpl x2 = (FieldElementImpl)other.x;
		FieldElementImpl y2 = (FieldElementImpl)other.getRawY();
		FieldElementImpl z1 = (FieldElementImpl)zs[0];
		FieldElementImpl z2 = (FieldElementImpl)other.getRawZ();
		int wide[] = new int[10];
		int rBuf[] = new int[5];
		int vBuf[] = new int[5];
		int xBuf[] = new int[5];
		boolean z1IsOne = FieldOps.isOne(z1.data);
		int u2[];
		int s2[];
		if (z1IsOne)
		{
			u2 = x2.data;
			s2 = y2.data;
		} else
		{
			Mod160Arithmetic.square(z1.data, vBuf);
			Mod160Arithmetic.multiply(vBuf, x2.data, rBuf);
			Mod160Arithmetic.multiply(vBuf, z1.data, vBuf);
			Mod160Arithmetic.multiply(vBuf, y2.data, vBuf);
			u2 = rBuf;
			s2 = vBuf;
		}
		boolean z2IsOne = FieldOps.isOne(z2.data);
		int u1[];
		int s1[];
		if (z2IsOne)
		{
			u1 = x1.data;
			s1 = y1.data;
		} else
		{
			Mod160Arithmetic.square(z2.data, xBuf);
			Mod160Arithmetic.multiply(xBuf, x1.data, wide);
			Mod160Arithmetic.multiply(xBuf, z2.data, xBuf);
			Mod160Arithmetic.multiply(xBuf, y1.data, xBuf);
			u1 = wide;
			s1 = xBuf;
		}
		int h[] = new int[5];
		Mod160Arithmetic.subtract(u1, u2, h);
		Mod160Arithmetic.subtract(s1, s2, rBuf);
		if (FieldOps.isZero(h))
		{
			if (FieldOps.isZero(rBuf))
			{
				return twice();
			}
			return curve.infinity();
		}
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
		if (FieldOps.isZero(g))
		{
			g[0] = 0;
			g[1] = 0;
			g[2] = 0;
			g[3] = 0;
			g[4] = 0;
		} else
		{
			FieldOps.sub(Mod160Arithmetic.ZERO, g, g);
		}
		FieldOps.multiply(s1, g, wide);
		Mod160Arithmetic.reduceCarry(FieldOps.addBothTo(vBuf, vBuf, g), g);
		FieldElementImpl x3 = new FieldElementImpl(xBuf);
		int rSquaredWide[] = new int[10];
		FieldOps.square(rBuf, rSquaredWide);
		Mod160Arithmetic.reduce(rSquaredWide, xBuf);
		// a borrow is folded back into range with the modulus' correction word
		if (FieldOps.sub(xBuf, g, xBuf) != 0)
		{
			BigIntMath.subtractWord(5, 21389, xBuf);
		}
		FieldElementImpl y3 = new FieldElementImpl(g);
		if (FieldOps.sub(vBuf, xBuf, g) != 0)
		{
			BigIntMath.subtractWord(5, 21389, g);
		}
		if ((FieldOps.multiplyAdd(g, rBuf, wide) != 0 || wide[9] == -1 && BigIntMath.greaterOrEqual(10, wide, Mod160Arithmetic.ZERO_PADDED_2)) && BigIntMath.addTo(7, Mod160Arithmetic.EXT_ADJUST, wide) != 0)
		{
			BigIntMath.incrementAt(10, 7, wide);
		}
		Mod160Arithmetic.reduce(wide, g);
		FieldElementImpl z3 = new FieldElementImpl(h);
		if (!z1IsOne)
		{
			Mod160Arithmetic.multiply(h, z1.data, h);
		}
		if (!z2IsOne)
		{
			Mod160Arithmetic.multiply(h, z2.data, h);
		}
		CurveParams zs3[] = {
			z3
		};
		return new EcPoint(curve, x3, y3, zs3);
	}
}
