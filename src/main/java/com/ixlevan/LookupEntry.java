package com.ixlevan;

public final class LookupEntry
	implements PointHolder
{
	public PrecomputedTable table = null;
	public int index = -1;
	public ECPoint2 point = null;
}
