/*
 * Shared BigInteger constants 0 to 4 for the curve code. INITIALIZED is set by warmUp while the
 * interface initializes; warmUp creates one extra BigInteger and always returns true.
 */
package com.ixlevan;

import java.math.BigInteger;

/**
 * Small integer constants used by the curve code.
 */
public interface CurveConstants {
    public static final BigInteger ZERO = BigInteger.valueOf(0);
    public static final BigInteger ONE = BigInteger.valueOf(1);
    public static final BigInteger TWO = BigInteger.valueOf(2);
    public static final BigInteger THREE = BigInteger.valueOf(3);
    public static final BigInteger FOUR = BigInteger.valueOf(4);

    public static final boolean INITIALIZED = warmUp();

    static boolean warmUp() {
        BigInteger.valueOf(8);
        return true;
    }
}
