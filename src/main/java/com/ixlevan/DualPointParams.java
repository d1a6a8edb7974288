/*
 * Holds two validated coordinate pairs plus a scalar, a base value and an integer level, copying
 * them into final fields at construction.
 */
package com.ixlevan;

import app.nativebridge.StringTable;

import java.math.BigInteger;

/**
 * Immutable container for two coordinate pairs, two further values and an integer parameter.
 */
public final class DualPointParams {
    public final int securityLevel;
    public final BigInteger secondY;
    public final BigInteger secondX;
    public final BigInteger firstY;
    public final BigInteger firstX;
    public final BigInteger generator;
    public final BigInteger order;

    /**
     * pointA supplies firstX and firstY from indices 0 and 1, and pointB supplies the second pair;
     * scalar becomes order and basePoint becomes generator.
     */
    public DualPointParams(BigInteger[] pointA, BigInteger[] pointB, BigInteger scalar, BigInteger basePoint, int level) {
        validateCoordinates(pointA, StringTable.a(3231));
        validateCoordinates(pointB, StringTable.a(3232));

        this.firstX = pointA[0];
        this.firstY = pointA[1];

        this.secondX = pointB[0];
        this.secondY = pointB[1];

        this.order = scalar;
        this.generator = basePoint;
        this.securityLevel = level;
    }

    public static void validateCoordinates(BigInteger[] point, String label) {
        // A null array fails with a NullPointerException on the length check instead.
        if (point.length != 2 || point[0] == null || point[1] == null) {
            throw new IllegalArgumentException(StringTable.a(3233) + label + StringTable.a(3234));
        }
    }
}
