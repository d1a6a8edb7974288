/*
 * Does the same masked selection for Sect233K1Curve. Entry i takes eight longs, with x at 8i to 8i
 * + 3 and y at 8i + 4 to 8i + 7, and the selected words become the Sect233FieldElement coordinates
 * of an EcPointJacobian.
 */
package com.ixlevan;

public final class Sect233K1LookupTable extends FieldFactory
{
	public final long table[];
	public final int size;
	public final Sect233K1Curve curve;

	public Sect233K1LookupTable(Sect233K1Curve curve, int size, long table[])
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
		// The loop exits only through the break after visiting all size entries, so every entry is
		// read whatever the index is.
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
		Sect233K1Curve curve = this.curve;
		FieldElement2 xElement = new Sect233FieldElement(x);
		FieldElement2 yElement = new Sect233FieldElement(y);
		FieldElement2 zs[] = Sect233K1Curve.basePoints;
		// Throws NullPointerException here if the table was built with a null curve.
		curve.getClass();
		return new EcPointJacobian(curve, xElement, yElement, zs);
	}

	@Override
	public final int getFieldSize()
	{
		return size;
	}
}
