package com.ixlevan;

public final class PrecomputedTable2 extends PrecomputedTable
{
	public final long table[];
	public final int size;
	public final Secp224Curve curve;

	public PrecomputedTable2(Secp224Curve curve, int size, long table[])
	{
		this.curve = curve;
		this.size = size;
		this.table = table;
	}

	@Override
	public final ECPoint2 createElement(int index)
	{
		long x[] = new long[4];
		long y[] = new long[4];
		int entry = 0;
		int offset = 0;
		do
		{
			if (entry >= size)
			{
				break;
			}
			// constant-time selection: the mask is all ones only for the requested entry
			int difference = index ^ entry;
			long mask = (difference - 1) >> 31;
			for (int i = 0; i < 4; i++)
			{
				x[i] = x[i] ^ table[offset + i] & mask;
				y[i] = y[i] ^ table[offset + (i + 4)] & mask;
			}

			offset += 8;
			entry++;
		} while (true);
		Secp224Curve curve = this.curve;
		FieldElement2 xElement = new FieldElement2(x);
		FieldElement2 yElement = new FieldElement2(y);
		CurveParams zs[] = Secp224Curve.DEFAULT_ZS;
		curve.getClass();
		return new Secp224Point(curve, xElement, yElement, zs);
	}

	@Override
	public final int getFieldSize()
	{
		return size;
	}
}
