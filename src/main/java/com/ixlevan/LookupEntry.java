/*
 * Mutable holder of a table, an index and a point, starting at null and −1.
 */
package com.ixlevan;

public final class LookupEntry
	implements PointHolder
{
	public FieldFactory table = null;
	public int index = -1;
	public ECPoint2 point = null;
}
