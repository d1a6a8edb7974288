/*
 * Defines an elliptic curve over the prime Q taken from P256FieldElement.prime. Its a, b and group
 * order are decoded from string-table entries at construction, with cofactor 1, and coordinate
 * system 2 is the only one it supports. Field elements are P256FieldElement and points are
 * CurvePoint, so the lookup table built here casts each coordinate to P256FieldElement.
 */
package com.ixlevan;

import app.nativebridge.StringTable;

import java.math.BigInteger;

public final class BinaryCurveParams extends ECCurve.AbstractFp {

	public static final BigInteger Q;
	public static final FieldElement2[] PRECOMPUTED = {
			new P256FieldElement(CurveConstants.ONE)
	};
	public final CurvePoint infinity;

	static {
		Q = P256FieldElement.prime;
	};

	public BinaryCurveParams() {
		super(Q);
		// Each curve has one infinity instance, and getInfinity returns that same object every
		// time.
		infinity = new CurvePoint(this, null, null);
		this.a = fromBigInteger(
			new BigInteger(1, ByteCodec.decode(StringTable.a(556))));
		this.b = fromBigInteger(
			new BigInteger(1, ByteCodec.decode(StringTable.a(557))));
		this.groupOrder = new BigInteger(
			1, ByteCodec.decode(StringTable.a(558)));
			this.cofactor = BigInteger.valueOf(1);
			this.coordSystem = 2;
	}
	
	@Override
	public final int getFieldSize() {
		return Q.bitLength();
	}

	@Override
	public final ECCurve copy() {
		return new BinaryCurveParams();
	}

	@Override
	public final FieldElement2 fromBigInteger(BigInteger bigInt) {
		return new P256FieldElement(bigInt);
	}

	@Override
	public final ECPoint2 createPoint(FieldElement2 x, FieldElement2 y) {
		return new CurvePoint(this, x, y);
	}

	@Override
	public final ECPoint2 createPointWithPrecomp(FieldElement2 x, FieldElement2 y,
		FieldElement2[] z) {
		return new CurvePoint(this, x, y, z);
	}

	@Override
	public final FieldFactory createPrecomputedTable(
		ECPoint2[] pointsToEncode, int lutWindow) {
		// Each point takes sixteen ints. For lutWindow 4 the array holds 64 ints, and point 2 puts
		// x at offsets 32 to 39 and y at 40 to 47. pointsToEncode needs at least lutWindow
		// entries.
		int[] preComputes = new int[(lutWindow * 16)];
		int i = 0;
		// x and y limbs of each point, 8 ints apiece
		for (int index = 0; index < lutWindow; index++) {
			ECPoint2 p = pointsToEncode[index];
			LongArrayOps.copyLimbs(i,
				((P256FieldElement) p.x).limbs, preComputes);
			LongArrayOps.copyLimbs(i + 8,
				((P256FieldElement) p.y).limbs, preComputes);
			i += 16;
		}
		return new BinaryLookupTable(this, lutWindow, preComputes);
	}

	@Override
	public final ECPoint2 getInfinity() {
		return infinity;
	}

	@Override
	public final boolean supportsCoordinateSystem(int coord) {
		return coord == 2;
	}
}
