/*
 * Runs the SHA-512-style compression on 64-bit words. Input bytes collect in xBuf until eight are
 * gathered, and processWord packs them into W. Every sixteenth word (128 bytes) triggers
 * processBlock, which expands W to 80 entries, runs 80 rounds and adds the result into h0..h7. The
 * round constants K are computed once at class load.
 */
package com.ixlevan;

import java.math.BigInteger;

/**
 * The SHA-512 family's core: 64-bit words, 128-byte blocks and 80 rounds; subclasses set the
 * initial hash and the output.
 */
public abstract class LongDigest implements Digest2, CopyableDigest {
    /** The first 64 bits of the fractional parts of the cube roots of the first 80 primes. */
    public static final long[] K = new long[80];

    static {
        int n = 0;
        // Walks p upward and keeps primes until all 80 constants are filled.
        for (int p = 2; n < 80; p++) {
            if (BigInteger.valueOf(p).isProbablePrime(30)) {
                // Scaling p by 2^192 makes the integer cube root equal floor(cbrt(p) * 2^64),
                // whose low 64 bits are the fractional part; for p = 2 that is about 1.26 * 2^64.
                BigInteger v = BigInteger.valueOf(p).shiftLeft(192);
                // Starts above every root needed: the 80th prime is 409, below 2^9, so each v is
                // below 2^201 and its root below 2^67.
                BigInteger r = BigInteger.ONE.shiftLeft(67);
                while (true) {
                    // Integer Newton step for cube roots, r = (2r + v / r^2) / 3; started from
                    // above, it decreases until it stops improving.
                    BigInteger next = r.shiftLeft(1).add(v.divide(r.multiply(r))).divide(BigInteger.valueOf(3));
                    if (next.compareTo(r) >= 0) {
                        break;
                    }
                    r = next;
                }
                // Guards that r ends as the floor root, with r^3 <= v.
                while (r.pow(3).compareTo(v) > 0) {
                    r = r.subtract(BigInteger.ONE);
                }
                // longValue keeps only the low 64 bits, dropping the integer part of the root.
                K[n++] = r.longValue();
            }
        }
    }

    public final byte[] xBuf = new byte[8];
    public int xBufOff;
    public long byteCount1;
    public long byteCount2;
    public long h0, h1, h2, h3, h4, h5, h6, h7;
    public final long[] W = new long[80];
    public int wOff;

    protected LongDigest() {
        reset();
    }

    protected LongDigest(LongDigest t) {
        copyFrom(t);
    }

    public void copyFrom(LongDigest t) {
        System.arraycopy(t.xBuf, 0, xBuf, 0, t.xBuf.length);
        xBufOff = t.xBufOff;
        byteCount1 = t.byteCount1;
        byteCount2 = t.byteCount2;
        h0 = t.h0;
        h1 = t.h1;
        h2 = t.h2;
        h3 = t.h3;
        h4 = t.h4;
        h5 = t.h5;
        h6 = t.h6;
        h7 = t.h7;
        System.arraycopy(t.W, 0, W, 0, t.W.length);
        wOff = t.wOff;
    }

    public abstract String getAlgorithmName();

    @Override
    public String getAlgorithm() {
        return getAlgorithmName();
    }

    @Override
    public void updateByte(byte in) {
        xBuf[xBufOff++] = in;
        if (xBufOff == xBuf.length) {
            processWord(xBuf, 0);
            xBufOff = 0;
        }
        byteCount1++;
    }

    @Override
    public void update(byte[] in, int inOff, int len) {
        while (xBufOff != 0 && len > 0) {
            updateByte(in[inOff++]);
            len--;
        }
        while (len >= xBuf.length) {
            processWord(in, inOff);
            inOff += xBuf.length;
            len -= xBuf.length;
            // Whole words bypass updateByte, so the byte count is advanced here.
            byteCount1 += xBuf.length;
        }
        while (len > 0) {
            updateByte(in[inOff++]);
            len--;
        }
    }

    public void processWord(byte[] in, int inOff) {
        // The low half is masked so its sign bit does not spread into the high 32 bits.
        W[wOff] = ((long) IntPacker.readInt(inOff, in) << 32) | (IntPacker.readInt(inOff + 4, in) & 0xffffffffL);
        if (++wOff == 16) {
            processBlock();
        }
    }

    public void processBlock() {
        for (int t = 16; t < 80; t++) {
            long w15 = W[t - 15];
            long w2 = W[t - 2];
            long s0 = Long.rotateRight(w15, 1) ^ Long.rotateRight(w15, 8) ^ (w15 >>> 7);
            long s1 = Long.rotateRight(w2, 19) ^ Long.rotateRight(w2, 61) ^ (w2 >>> 6);
            W[t] = s1 + W[t - 7] + s0 + W[t - 16];
        }
        long a = h0, b = h1, c = h2, d = h3, e = h4, f = h5, g = h6, h = h7;
        for (int t = 0; t < 80; t++) {
            long t1 = h + (Long.rotateRight(e, 14) ^ Long.rotateRight(e, 18) ^ Long.rotateRight(e, 41))
                    + ((e & f) ^ (~e & g)) + K[t] + W[t];
            long t2 = (Long.rotateRight(a, 28) ^ Long.rotateRight(a, 34) ^ Long.rotateRight(a, 39))
                    + ((a & b) ^ (a & c) ^ (b & c));
            h = g;
            g = f;
            f = e;
            e = d + t1;
            d = c;
            c = b;
            b = a;
            a = t1 + t2;
        }
        h0 += a;
        h1 += b;
        h2 += c;
        h3 += d;
        h4 += e;
        h5 += f;
        h6 += g;
        h7 += h;
        // wOff restarts at zero so the next 16 words refill W from the start.
        wOff = 0;
        for (int i = 0; i < 16; i++) {
            W[i] = 0;
        }
    }
}
