package com.ixlevan;

import java.math.BigInteger;
import org.bouncycastle.math.raw.Nat;

/**
 * Arithmetic on unsigned numbers of len 32-bit limbs, least significant first; results that can
 * overflow return the carry or borrow.
 */
public final class FieldElementCodec {
    public static int[] fromBigInteger(int bits, BigInteger x) {
        return Nat.fromBigInteger(bits, x);
    }

    /** x as 64-bit limbs, least significant first, enough for the given number of bits. */
    public static long[] fromBigInteger64(int bits, BigInteger x) {
        return Nat.fromBigInteger64(bits, x);
    }

    public static BigInteger toBigInteger(int len, int[] x) {
        return Nat.toBigInteger(len, x);
    }

    public static int addWithCarry(int len, int[] x, int[] y, int[] z) {
        return Nat.add(len, x, y, z);
    }

    public static int addBothTo(int len, int[] x, int[] y, int[] z) {
        return Nat.addBothTo(len, x, y, z);
    }

    public static int addTo(int len, int[] x, int[] z) {
        return Nat.addTo(len, x, z);
    }

    public static int subtract(int len, int[] x, int[] y, int[] z) {
        return Nat.sub(len, x, y, z);
    }

    public static int subtractWithBorrow(int len, int[] x, int[] y, int[] z) {
        return Nat.sub(len, x, y, z);
    }

    public static int subtractFrom(int len, int[] x, int[] z) {
        return Nat.subFrom(len, x, z);
    }

    /** z = 2x + c; returns the bit shifted out. */
    public static int addWordWithCarry(int len, int c, int[] x, int[] z) {
        return Nat.shiftUpBit(len, x, c, z);
    }

    /** z = 2x + c; returns the bit shifted out. */
    public static int shiftLeftOneInto(int len, int c, int[] x, int[] z) {
        return Nat.shiftUpBit(len, x, c, z);
    }

    /** z = z + x (x below 2^33: the low word, and 1 carried into the next); returns the carry. */
    public static int add33To(int len, int x, int[] z) {
        return Nat.add33To(len, x, z);
    }

    /** z = z - x (x below 2^33); returns the borrow (0 or -1). */
    public static int sub33From(int len, int x, int[] z) {
        return Nat.sub33From(len, x, z);
    }

    /** z = x + 1; returns the carry. */
    public static int increment(int len, int[] x, int[] z) {
        return Nat.inc(len, x, z);
    }

    /** z = 4z; returns the bits shifted out. */
    public static int shiftLeft(int len, int[] z) {
        return Nat.shiftUpBits(len, z, 2, 0);
    }

    /** z = 8x; returns the bits shifted out. */
    public static int shiftLeftInto(int len, int[] x, int[] z) {
        return Nat.shiftUpBits(len, x, 3, 0, z);
    }

    public static boolean isGreaterOrEqual(int len, int[] x, int[] y) {
        return Nat.gte(len, x, y);
    }

    public static boolean greaterOrEqual(int len, int[] x, int[] y) {
        return Nat.gte(len, x, y);
    }

    /** 1 when x is below y, else 0. */
    public static int lessThan(int len, int[] x, int[] y) {
        return Nat.lessThan(len, x, y);
    }

    public static boolean isZero(int len, int[] x) {
        return Nat.isZero(len, x);
    }

    public static int incrementAt(int len, int pos, int[] z) {
        return Nat.incAt(len, z, pos);
    }

    public static int reduceTop(int len, int pos, int[] z) {
        return Nat.incAt(len, z, pos);
    }

    public static int decrementAt(int len, int pos, int[] z) {
        return Nat.decAt(len, z, pos);
    }

    /** z = z + x (one word); returns the carry. */
    public static int addWordTo(int len, int x, int[] z) {
        return Nat.addWordTo(len, x, z);
    }
}
