/*
 * Arithmetic on polynomials over GF(2) stored as int bit sets. Degree comes from counting shifts.
 * Remainder and gcd use repeated XOR of a shifted divisor. multiply works modulo r by
 * shift-and-add with reduction. isValidValue builds on multiply and gcd to test whether a modulus
 * is irreducible.
 */
package com.ixlevan;

/**
 * Polynomials over GF(2) held in the bits of an int, bit i for x^i.
 */
public final class BinaryFieldMath {
    /**
     * The degree is the index of the highest set bit, or -1 for zero; for example 0b1011 (x^3 + x
     * + 1) gives 3.
     */
    public static int degreeOf(int p) {
        int degree = -1;
        while (p != 0) {
            degree++;
            p >>>= 1;
        }
        return degree;
    }

    public static int remainder(int p, int q) {
        if (q == 0) {
            throw new ArithmeticException();
        }
        int dq = degreeOf(q);
        // XOR cancels the leading term each pass: for 0b111 mod 0b11, 0b110 is XORed in, leaving
        // 1, whose degree 0 is below 1.
        for (int dp = degreeOf(p); dp >= dq; dp = degreeOf(p)) {
            p ^= q << (dp - dq);
        }
        return p;
    }

    /** a * b mod r. */
    public static int multiply(int a, int b, int r) {
        int result = 0;
        // Both factors are reduced first, so q starts below x^deg(r) and one XOR of r is enough
        // per shift.
        a = remainder(a, r);
        b = remainder(b, r);
        if (b != 0) {
            // q is a long so that shifting b left cannot lose its top bit; for example 2 * 2 mod
            // 0b111 has q reach 4, become 4 ^ 7 = 3, and gives x + 1.
            long top = 1L << degreeOf(r);
            long q = b & 0xffffffffL;
            while (a != 0) {
                if ((a & 1) != 0) {
                    result ^= (int) q;
                }
                a >>>= 1;
                q <<= 1;
                if (q >= top) {
                    q ^= r & 0xffffffffL;
                }
            }
        }
        return result;
    }

    public static int modMultiply(int a, int b, int r) {
        return multiply(a, b, r);
    }

    /**
     * Euclid's algorithm on polynomials; gcd(a, 0) is a.
     */
    static int gcd(int a, int b) {
        while (b != 0) {
            int c = remainder(a, b);
            a = b;
            b = c;
        }
        return a;
    }

    /** Whether p is irreducible, so that it defines the field GF(2^degree). */
    public static boolean isValidValue(int p) {
        if (p == 0) {
            return false;
        }
        int half = degreeOf(p) >>> 1;
        // u holds x^(2^i) mod p, and u ^ 2 is x^(2^i) - x; p is rejected if it shares a factor
        // with that for any i up to half its degree.
        int u = 2;
        for (int i = 0; i < half; i++) {
            u = multiply(u, u, p);
            if (gcd(u ^ 2, p) != 1) {
                return false;
            }
        }
        return true;
    }
}
