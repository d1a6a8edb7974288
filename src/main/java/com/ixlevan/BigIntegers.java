package com.ixlevan;

import app.nativebridge.StringTable;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class BigIntegers
{
    public static final BigInteger ZERO = BigInteger.valueOf(0L);
    public static final BigInteger ONE = BigInteger.valueOf(1L);

    // Values computed at class load and discarded.
    static {
        BigInteger.valueOf(2L);
        BigInteger.valueOf(3L);
        new BigInteger(StringTable.decode(3395), 16);
        BigInteger.valueOf(743L).bitLength();
    }

    public static BigInteger randomBigInteger(int bitLength, SecureRandom random) {
        // A length below 1 is rejected before any random bytes are drawn.
        if (bitLength < 1) {
            String msg = StringTable.decode(3396);
            throw new IllegalArgumentException(msg);
        }
        // Rounds up to whole bytes. For bitLength 10 this gives 2 bytes and 6 excess bits, so the
        // mask is 0x03 and the result lies in 0 to 1023.
        int nBytes = (bitLength + 7) / 8;
        byte[] b = new byte[nBytes];
        random.nextBytes(b);
        // Clears the excess high bits so the result has at most bitLength bits.
        int xBits = 8 * nBytes - bitLength;
        byte mask = (byte)(255 >>> xBits);
        b[0] = (byte)(b[0] & mask);
        return new BigInteger(1, b);
    }
}
