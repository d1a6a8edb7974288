/*
 * Modular arithmetic on 224-bit values held as seven little-endian 32-bit int words, with Nat224
 * doing the plain add, multiply and square. multiply and squareN produce a 14-word result that
 * reduce folds back to seven words. Each high word is added times 0x1a93 at its own position and
 * once more one word up. add, fromBigInteger, reduce and addSmall finish with the same correction:
 * a carry past seven words, or a value at least REDUCTION_WORDS, makes FieldElementCodec.add33To
 * add 0x1a93 across z.
 */
package com.ixlevan;

import java.math.BigInteger;
import org.bouncycastle.math.raw.Nat224;

public final class P224Field
{
    public static final int[] PRIME_WORDS       = new int[] { 46280809,
            13606, 1, 0, 0, 0,
            0, -13606, -3, -1, -1,
            -1, -1, -1, };
    public static final int[] PRIME_MINUS_WORDS = new int[] { -46280809,
            -13607, -2, -1, -1, -1,
            -1, 13605, 2, };
    public static final int[] REDUCTION_WORDS   = new int[] { -6803,
            -2, -1, -1, -1, -1,
            -1, };

    public static void add(int[] x, int[] y, int[] z)
    {
        int c = Nat224.add(x, y, z);

        // Testing z[6] == -1 first means the full gte comparison runs only when the top word is
        // all ones.
        if (c != 0 || z[6] == -1 && Nat224.gte(z, REDUCTION_WORDS))
            FieldElementCodec.add33To(7, 0x00001a93, z);
    }

    public static void multiply(int[] x, int[] y, int[] z)
    {
        int[] tt = new int[14];

        Nat224.mul(x, y, tt);
        reduce(tt, z);
    }

    public static void squareN(int n, int[] x, int[] z)
    {
        int[] tt = new int[14];

        Nat224.square(x, tt);
        reduce(tt, z);

        // The first squaring is done above, so the loop adds n-1 more. n=3 squares three times,
        // and n of 1 or less squares once.
        while (--n > 0)
        {
            Nat224.square(z, tt);
            reduce(tt, z);
        }
    }

    public static int[] fromBigInteger(BigInteger x)
    {
        // Negative values and values over 224 bits are rejected, so the loop below fills at most
        // seven words.
        if (x.signum() < 0 || x.bitLength() > 224)
            throw new IllegalArgumentException();

        int[] z = new int[7];
        int i = 0;

        while (x.signum() != 0)
        {
            // intValue takes the low 32 bits, so 2^32+5 fills z[0]=5 and then z[1]=1.
            z[i] = x.intValue();
            x = x.shiftRight(32);
            i++;
        }

        if (z[6] == -1 && Nat224.gte(z, REDUCTION_WORDS))
            FieldElementCodec.add33To(7, 0x00001a93, z);

        return z;
    }

    public static void reduce(int[] xx, int[] z)
    {
        long t1 = 0, t2 = 0, t3 = 0, cc = 0;

        // pass 1
        t1 = 0x00001a93L * (xx[ 7] & 0xffffffffL) + (xx[ 0] & 0xffffffffL);
        z[0] = (int)t1;

        // Each step adds the next low word, the high word from one position down, and 0x1a93 times
        // the high word at this position, carrying the upper 32 bits of t1 forward.
        t1 = (t1 >>> 32) + 0x00001a93L * (xx[ 8] & 0xffffffffL)
                + (xx[7] & 0xffffffffL) + (xx[ 1] & 0xffffffffL);
        z[1] = (int)t1;

        t1 = (t1 >>> 32) + 0x00001a93L * (xx[ 9] & 0xffffffffL)
                + (xx[8] & 0xffffffffL) + (xx[ 2] & 0xffffffffL);
        z[2] = (int)t1;

        t1 = (t1 >>> 32) + 0x00001a93L * (xx[10] & 0xffffffffL)
                + (xx[9] & 0xffffffffL) + (xx[ 3] & 0xffffffffL);
        z[3] = (int)t1;

        t1 = (t1 >>> 32) + 0x00001a93L * (xx[11] & 0xffffffffL)
                + (xx[10] & 0xffffffffL) + (xx[ 4] & 0xffffffffL);
        z[4] = (int)t1;

        t1 = (t1 >>> 32) + 0x00001a93L * (xx[12] & 0xffffffffL)
                + (xx[11] & 0xffffffffL) + (xx[ 5] & 0xffffffffL);
        z[5] = (int)t1;

        t1 = (t1 >>> 32) + 0x00001a93L * (xx[13] & 0xffffffffL)
                + (xx[12] & 0xffffffffL) + (xx[ 6] & 0xffffffffL);
        z[6] = (int)t1;

        // xx[13] only has its one-word-up share left. t1 now holds the overflow past seven words,
        // split into t2 (low 32 bits) and t3 (the rest).
        t1 = (t1 >>> 32) +   (xx[13] & 0xffffffffL);

        t2 = t1 & 0xffffffffL;
        t3 = t1 >>> 32;

        // pass 2
        t1 = 0x00001a93L * t2 + (z[0] & 0xffffffffL);
        z[0] = (int)t1;

        // The overflow is folded the same way again: t2 and t3 times 0x1a93 go into words 0 and 1,
        // and t2 and t3 themselves go one word up.
        t1 = (t1 >>> 32) + 0x00001a93L * t3 + t2
                + (z[1] & 0xffffffffL);
        z[1] = (int)t1;

        t1 = (t1 >>> 32) + t3
                + (z[2] & 0xffffffffL);
        z[2] = (int)t1;

        t1 = (t1 >>> 32) +   (z[3] & 0xffffffffL);
        z[3] = (int)t1;

        // A carry out of word 3 is propagated from word 4 by incrementAt; a nonzero cc means the
        // carry left all seven words.
        if ((t1 >>> 32) != 0)
            cc = FieldElementCodec.incrementAt(7, 4, z);

        if (cc != 0 || z[6] == -1 && Nat224.gte(z, REDUCTION_WORDS))
            FieldElementCodec.add33To(7, 0x00001a93, z);
    }

    public static void addSmall(int x, int[] z)
    {
        // x is folded in as if it were an overflow word: 0x1a93*x into word 0 and x into word 1.
        // The carry goes on into word 2 and, through incrementAt from word 3, possibly past the
        // top.
        if (x != 0)
        {
            long s = x & 0xFFFFFFFFL;
            long t = 0x00001a93L * s + (z[0] & 0xFFFFFFFFL);
            z[0] = (int)t;

            t = s + (z[1] & 0xFFFFFFFFL) + (t >>> 32);
            z[1] = (int)t;

            s = (t >>> 32) + (z[2] & 0xffffffffL);
            z[2] = (int)s;

            if ((s >>> 32) != 0 && FieldElementCodec.incrementAt(7, 3, z) != 0)
            {
                // A carry past seven words is corrected at once, and the range check below is
                // skipped.
                FieldElementCodec.add33To(7, 0x00001a93, z);
                return;
            }
        }

        if (z[6] == -1 && Nat224.gte(z, REDUCTION_WORDS))
            FieldElementCodec.add33To(7, 0x00001a93, z);
    }
}
