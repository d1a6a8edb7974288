package com.ixlevan;

public final class LookupEntry
	implements PointHolder
{
	public PrecomputedTable table = null;
	public int index = -1;
	public ECPointBase point = null;
}
