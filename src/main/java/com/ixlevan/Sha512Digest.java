/*
 * Implements SHA-512 on top of LongDigest's buffering and block processing. reset loads the
 * SHA-512 initial hash words. doFinal pads the message, appends its 128-bit bit length, writes the
 * 64-byte hash big-endian and resets. copy and copyFrom let HMac save and restore intermediate
 * states.
 */
package com.ixlevan;

public final class Sha512Digest extends LongDigest {

    public Sha512Digest() {
    }

    public Sha512Digest(Sha512Digest t) {
        super(t);
    }

    @Override
    public final void reset() {
        // Clears the byte counts, the partial-word buffer and the message schedule so no earlier
        // input leaks into the next hash.
        byteCount1 = 0L;
        byteCount2 = 0L;
        xBufOff = 0;
        for (int i = 0; i < xBuf.length; i++) {
            xBuf[i] = 0;
        }
        wOff = 0;
        for (int i = 0; i != W.length; i++) {
            W[i] = 0L;
        }

        // The eight SHA-512 initial hash values.
        h0 = 0x6a09e667f3bcc908L;
        h1 = 0xbb67ae8584caa73bL;
        h2 = 0x3c6ef372fe94f82bL;
        h3 = 0xa54ff53a5f1d36f1L;
        h4 = 0x510e527fade682d1L;
        h5 = 0x9b05688c2b3e6c1fL;
        h6 = 0x1f83d9abfb41bd6bL;
        h7 = 0x5be0cd19137e2179L;
    }

    @Override
    public final int doFinal(int bufOff, byte[] out) {
        // carry the overflow of the low byte count into the high one
        if (byteCount1 > 0x1fffffffffffffffL) {
            // byteCount1 << 3 would lose its top three bits, so they move into byteCount2 as high
            // bits of the length; for example, byteCount1 = 2^61 becomes 0 with byteCount2 raised
            // by 1, meaning 2^64 bits.
            byteCount2 += (byteCount1 >>> 61);
            byteCount1 &= 0x1fffffffffffffffL;
        }

        long lowBitLength = byteCount1 << 3;
        long hiBitLength  = byteCount2;

        // add exactly one '1' bit (0x80) then
        // pad with zeroes
        updateByte((byte) 128);
        while (xBufOff != 0) updateByte((byte) 0);

        // make room for the two length words
        if (wOff > 14) processBlock();

        // adding 16 bytes
        W[14] = hiBitLength;
        W[15] = lowBitLength;

        // This last block holds the bit length in its final two words.
        processBlock();

        // out needs 64 bytes free from bufOff.
        IntPacker.writeLongBigEndian(bufOff  , h0, out);
        IntPacker.writeLongBigEndian(bufOff+8, h1, out);
        IntPacker.writeLongBigEndian(bufOff+16, h2, out);
        IntPacker.writeLongBigEndian(bufOff+24, h3, out);
        IntPacker.writeLongBigEndian(bufOff+32, h4, out);
        IntPacker.writeLongBigEndian(bufOff+40, h5, out);
        IntPacker.writeLongBigEndian(bufOff+48, h6, out);
        IntPacker.writeLongBigEndian(bufOff+56, h7, out);

        // Resets so the same instance can hash a new message.
        reset();

        return getDigestLength();
    }

    @Override
    public final void copyFrom(CopyableDigest input) {
        // Throws ClassCastException if the source is not a Sha512Digest.
        copyFrom((Sha512Digest)input);
    }

    @Override
    public final CopyableDigest copy() {
        // The copy constructor gives an independent snapshot of the current state.
        return new Sha512Digest(this);
    }

    @Override
    public final String getAlgorithmName() {
        return app.nativebridge.StringTable.a(6277);
    }

    @Override
    public final int getDigestLength() {
        return 64;
    }
}
