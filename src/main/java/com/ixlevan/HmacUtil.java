/*
 * Computes a MAC over data with the algorithm named by Constants.HMAC_ALGORITHM. Each call creates
 * its own Mac, so calls share no state.
 */
package com.ixlevan;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HmacUtil
{
	public static byte[] doHmac256(byte key[], byte data[])
		throws NoSuchAlgorithmException, InvalidKeyException
	{
		String algorithm = Constants.HMAC_ALGORITHM;
		SecretKeySpec spec = new SecretKeySpec(key, algorithm);
		Mac mac = Mac.getInstance(algorithm);
		mac.init(spec);
		return mac.doFinal(data);
	}
}
