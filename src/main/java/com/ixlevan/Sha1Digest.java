/*
 * SHA-1 built on BufferedDigest: input bytes become big-endian 32-bit words in schedule, and each
 * complete set of 16 words triggers the 80-step compression that folds into h0 to h4. doFinal
 * appends the 0x80 byte and zero padding, places the 64-bit bit length in words 14 and 15, runs a
 * final block, writes the 20-byte result and resets. Copies duplicate the chaining values, the
 * schedule and the word position element by element instead of sharing the array.
 */
package com.ixlevan;

public final class Sha1Digest extends BufferedDigest {
    public final int[] schedule = new int[80];
    public int h0;
    /**
     * Number of words already placed in schedule for the current block, from 0 to 15; reaching 16
     * triggers compression.
     */
    public int xBufOff;
    public int h2;
    public int h1;
    public int h4;
    public int h3;

    public Sha1Digest() {
        // The constructor relies on reset to load the initial chaining values.
        reset();
    }

    @Override
    public final String getAlgorithm() {
        return app.nativebridge.StringTable.a(4086);
    }

    @Override
    public final int getDigestLength() {
        return 20;
    }

    @Override
    public final void processBlock(int i, byte[] input) {
        // Reads input[i] to input[i+3] as one big-endian word. The first byte needs no 0xff mask
        // because shifting it by 24 discards its sign-extended bits. Example: the bytes 0x61 0x62
        // 0x63 0x80 give 0x61626380.
        int idx0 = i++;
        int i0 = (input[idx0] << 24) |
                ((input[i++] & 0xff) << 16);

        int i1 = i0 | (
                (input[i++] & 0xff) << 8);

        int i2 = i1 | (input[i] & 0xff);

        schedule[xBufOff] = i2;

        xBufOff++;
        // A full 16-word block is compressed at once, and processBlock also sets xBufOff back to
        // 0.
        if (xBufOff == 16) {
            processBlock();
        }
    }

    @Override
    public final void reset() {
        // Clears the base class's byte count and partial-word buffer along with this class's
        // state.
        byteCount = 0L;
        bufferOffset = 0;
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] = 0;
        }

        // The standard SHA-1 initial chaining values.
        h0 = 0x67452301;
        h1 = 0xefcdab89;
        h2 = 0x98badcfe;
        h3 = 0x10325476;
        h4 = 0xc3d2e1f0;

        xBufOff = 0;
        for (int i = 0; i != schedule.length; i++) {
            schedule[i] = 0;
        }
    }

    public final void processBlock() {

        // Expand the 16 input words to the 80-word schedule.
        for (int i = 16; i < 80; i++) {
            int t = schedule[i - 3] ^ schedule[i - 8] ^ schedule[i - 14] ^ schedule[i - 16];
            // Rotate left by one bit.
            schedule[i] = t << 1 | t >>> 31;
        }

        // Each step below adds into one working variable and rotates another left by 30. The
        // unrolled five steps per pass bring A to E back to their original roles, so each loop
        // repeats cleanly.
        int A = h0;
        int B = h1;
        int C = h2;
        int D = h3;
        int E = h4;

        int idx = 0;

        // Four groups of 20 steps, each with its own function and constant.
        for (int j = 0; j < 4; j++) {
            // Steps 0 to 19 use the choose function, taking C where B is set and D elsewhere, with
            // constant 0x5a827999.
            E += (A << 5 | A >>> 27) + ((B & C) | ((~B) & D)) + schedule[idx++] + 0x5a827999;
            B = B << 30 | B >>> 2;

            D += (E << 5 | E >>> 27) + ((A & B) | ((~A) & C)) + schedule[idx++] + 0x5a827999;
            A = A << 30 | A >>> 2;

            C += (D << 5 | D >>> 27) + ((E & A) | ((~E) & B)) + schedule[idx++] + 0x5a827999;
            E = E << 30 | E >>> 2;

            B += (C << 5 | C >>> 27) + ((D & E) | ((~D) & A)) + schedule[idx++] + 0x5a827999;
            D = D << 30 | D >>> 2;

            A += (B << 5 | B >>> 27) + ((C & D) | ((~C) & E)) + schedule[idx++] + 0x5a827999;
            C = C << 30 | C >>> 2;
        }

        for (int j = 0; j < 4; j++) {
            // Steps 20 to 39 use the parity function B ^ C ^ D with constant 0x6ed9eba1.
            E += (A << 5 | A >>> 27) + (B ^ C ^ D) + schedule[idx++] + 0x6ed9eba1;
            B = B << 30 | B >>> 2;

            D += (E << 5 | E >>> 27) + (A ^ B ^ C) + schedule[idx++] + 0x6ed9eba1;
            A = A << 30 | A >>> 2;

            C += (D << 5 | D >>> 27) + (E ^ A ^ B) + schedule[idx++] + 0x6ed9eba1;
            E = E << 30 | E >>> 2;

            B += (C << 5 | C >>> 27) + (D ^ E ^ A) + schedule[idx++] + 0x6ed9eba1;
            D = D << 30 | D >>> 2;

            A += (B << 5 | B >>> 27) + (C ^ D ^ E) + schedule[idx++] + 0x6ed9eba1;
            C = C << 30 | C >>> 2;
        }

        for (int j = 0; j < 4; j++) {
            // Steps 40 to 59 use the majority function; subtracting 0x70e44324 is the same as
            // adding 0x8f1bbcdc under 32-bit wraparound.
            E += (A << 5 | A >>> 27) + ((B & C) | (B & D) | (C & D)) + schedule[idx++] - 0x70e44324;
            B = B << 30 | B >>> 2;

            D += (E << 5 | E >>> 27) + ((A & B) | (A & C) | (B & C)) + schedule[idx++] - 0x70e44324;
            A = A << 30 | A >>> 2;

            C += (D << 5 | D >>> 27) + ((E & A) | (E & B) | (A & B)) + schedule[idx++] - 0x70e44324;
            E = E << 30 | E >>> 2;

            B += (C << 5 | C >>> 27) + ((D & E) | (D & A) | (E & A)) + schedule[idx++] - 0x70e44324;
            D = D << 30 | D >>> 2;

            A += (B << 5 | B >>> 27) + ((C & D) | (C & E) | (D & E)) + schedule[idx++] - 0x70e44324;
            C = C << 30 | C >>> 2;
        }

        for (int j = 0; j <= 3; j++) {
            // Steps 60 to 79 use parity again; subtracting 0x359d3e2a is the same as adding
            // 0xca62c1d6 under 32-bit wraparound.
            E += (A << 5 | A >>> 27) + (B ^ C ^ D) + schedule[idx++] - 0x359d3e2a;
            B = B << 30 | B >>> 2;

            D += (E << 5 | E >>> 27) + (A ^ B ^ C) + schedule[idx++] - 0x359d3e2a;
            A = A << 30 | A >>> 2;

            C += (D << 5 | D >>> 27) + (E ^ A ^ B) + schedule[idx++] - 0x359d3e2a;
            E = E << 30 | E >>> 2;

            B += (C << 5 | C >>> 27) + (D ^ E ^ A) + schedule[idx++] - 0x359d3e2a;
            D = D << 30 | D >>> 2;

            A += (B << 5 | B >>> 27) + (C ^ D ^ E) + schedule[idx++] - 0x359d3e2a;
            C = C << 30 | C >>> 2;
        }

        // Feed-forward adds the working variables into the chaining values, wrapping modulo 2^32.
        h0 += A;
        h1 += B;
        h2 += C;
        h3 += D;
        h4 += E;

        // Only words 0 to 15 are cleared, because the next expansion overwrites words 16 to 79
        // before they are read.
        xBufOff = 0;
        for (int i = 0; i < 16; i++) {
            schedule[i] = 0;
        }
    }

    public final void copyFrom(Sha1Digest t) {
        h0 = t.h0;
        h1 = t.h1;
        h2 = t.h2;
        h3 = t.h3;
        h4 = t.h4;

        // Copies the whole 80-word schedule, including a partly filled block.
        System.arraycopy(t.schedule, 0, schedule, 0, t.schedule.length);
        xBufOff = t.xBufOff;
    }

    public final void setBitLength(long byteLength) {
        // Words 14 and 15 must be free for the length, so if more than 14 words are filled, the
        // block is compressed first and the length goes into the freshly cleared block.
        if (xBufOff > 14) {
            processBlock();
        }

        // The high 32 bits go into word 14 and the low 32 bits into word 15. Example: a 3-byte
        // message has bit length 24, so word 14 is 0 and word 15 is 24.
        schedule[14] = (int) (byteLength >>> 32);
        schedule[15] = (int) (byteLength);
    }

    @Override
    public final int doFinal(int outOff, byte[] out) {
        // The bit length is taken before any padding byte is fed.
        long bitLength = byteCount << 3;

        updateByte((byte) 128);

        // Zero bytes are fed until bufferOffset is back to 0, which completes the pending partial
        // word.
        while (bufferOffset != 0) {
            updateByte((byte) 0);
        }

        setBitLength(bitLength);

        processBlock();

        IntPacker.putInt(out, h0, outOff);
        IntPacker.putInt(out, h1, outOff + 4);
        IntPacker.putInt(out, h2, outOff + 8);
        IntPacker.putInt(out, h3, outOff + 12);
        IntPacker.putInt(out, h4, outOff + 16);

        // Resetting after output lets the same instance hash a new message.
        reset();

        return 20;
    }

    @Override
    public final CopyableDigest copy() {
        return new Sha1Digest(this);
    }

    @Override
    public final void copyFrom(CopyableDigest o) {
        // Any other digest type throws ClassCastException here.
        Sha1Digest d = (Sha1Digest) o;

        // The base class state is copied first, and then this class's fields are copied.
        super.copyFrom(d);

        // Because d has the static type Sha1Digest, this call resolves to copyFrom(Sha1Digest) and
        // does not recurse into this method.
        copyFrom(d);
    }

    public Sha1Digest(Sha1Digest t) {
        super(t);

        // Replaces the freshly initialised chaining values, schedule and word position with t's;
        // reset is not called on this path.
        copyFrom(t);
    }
}
