/*
 * Fills arrays from one shared SecureRandom; null or empty arrays are left untouched.
 */
package com.ixlevan;

import java.security.SecureRandom;

public final class SecureRandomUtil
{
	public static final SecureRandom random = new SecureRandom();

	public static void fillRandom(byte abyte0[])
	{
		if (abyte0 != null && abyte0.length != 0)
		{
			random.nextBytes(abyte0);
		}
	}
}
