/*
 * Keccak-f[1600] sponge producing SHAKE-style output for bit lengths 128 or 256. update and
 * updateByte collect bytes in buffer. Each full rate-sized block is XORed into the 25-lane state
 * by absorbBlock, which then runs keccakF. doFinal pads the last partial block, then squeezes:
 * each keccakF result is written to buffer and copied out until the requested length is met.
 * initSponge then resets everything so the object can hash again. Input must be byte-aligned, and
 * bufferBits is the shared cursor for both phases.
 */
package com.ixlevan;

import app.nativebridge.StringTable;

import java.util.Arrays;

public final class KeccakSponge implements ExtendableOutputDigest {
    /**
     * Rate in bits, 1600 minus twice the bit length: 1344 for 128 and 1088 for 256. After
     * initSponge it is a multiple of 64.
     */
    public int rateBits;
    /**
     * Twenty-five 64-bit lanes; lane x+5y holds column x of row y, matching the Aba to Asu locals
     * in keccakF.
     */
    public final long[] state;
    /**
     * Holds pending input while absorbing and the current output block while squeezing. Its 192
     * bytes cover the largest rate initSponge accepts, which is 168 bytes for bit length 128.
     */
    public final byte[] buffer;
    /**
     * While absorbing, the number of bits waiting in buffer; while squeezing, the bits of the
     * current output block not yet copied out.
     */
    public int bufferBits;
    /**
     * Set once padding is done; the initSponge call that closes doFinal clears it again.
     */
    public boolean finished;
    /**
     * Equals the bit length given to initSponge, recovered as (1600 - rate) / 2; getDigestLength
     * divides it by 8.
     */
    public int digestBits;
    public static final long[] roundConstants = roundConstants();

    // The 24 round constants, from the LFSR x^8 + x^6 + x^5 + x^4 + 1.
    static long[] roundConstants() {
        // For each round the LFSR steps seven times. When its low bit is set, the constant gets
        // bit 2^j - 1, so only bits 0, 1, 3, 7, 15, 31 and 63 can be set. 0x71 is the feedback
        // applied when bit 7 is set before the shift.
        long[] rc = new long[24];
        int lfsr = 1;
        for (int i = 0; i < 24; i++) {
            for (int j = 0; j < 7; j++) {
                if ((lfsr & 1) != 0) {
                    rc[i] ^= 1L << ((1 << j) - 1);
                }
                lfsr = (lfsr & 0x80) != 0 ? ((lfsr << 1) ^ 0x71) & 0xff : lfsr << 1;
            }
        }
        return rc;
    }

    public KeccakSponge(int digestBits) {
        // The constructor admits only 128 and 256, a narrower set than initSponge checks, so reset
        // always rebuilds one of those two.
        checkBitLength(digestBits);
        this.state = new long[25];
        this.buffer = new byte[192];
        initSponge(digestBits);
    }

    /**
     * Returns the length unchanged when it is 128 or 256, and otherwise throws
     * IllegalArgumentException with the length in the message.
     */
    public static int checkBitLength(int bitLength) {
        switch (bitLength) {
            case 128:
            case 256:
                return bitLength;
            default:
                throw new IllegalArgumentException(new StringBuilder(StringTable.lookup(6008)).append(bitLength).append(StringTable.lookup(6009)).toString());
        }
    }

    @Override
    public final int getDigestLength() {
        return this.digestBits / 8;
    }

    public final void initSponge(int bitLength) {
        // The accepted bit lengths keep the capacity, twice the bit length, below 1600. The next
        // check confirms the rate fills whole 64-bit lanes; for example, 288 gives 1024 bits,
        // which is 16 lanes.
        if (bitLength != 128 && bitLength != 224 && bitLength != 256 && bitLength != 288 && bitLength != 384 && bitLength != 512) {
            throw new IllegalArgumentException(StringTable.lookup(6010));
        }
        int b = 1600 - (bitLength << 1);
        if (b <= 0 || b >= 1600 || b % 64 != 0) {
            throw new IllegalStateException(StringTable.lookup(6011));
        }
        this.rateBits = b;
        for (int i = 0; i < this.state.length; i++) {
            this.state[i] = 0;
        }
        Arrays.fill(this.buffer, (byte) 0);
        this.bufferBits = 0;
        this.finished = false;
        // Gives back the bit length, so reset can rebuild the same variant from this field.
        this.digestBits = (1600 - b) / 2;
    }

    @Override
    public final void reset() {
        initSponge(this.digestBits);
    }

    @Override
    public final void update(byte[] input, int offset, int length) {
        // Input is refused while a partial byte is pending or after padding has run.
        if (this.bufferBits % 8 != 0) {
            throw new IllegalStateException(StringTable.lookup(6019));
        }
        if (this.finished) {
            throw new IllegalStateException(StringTable.lookup(6018));
        }
        int inOffset = 0;
        int bytesInBuffer = this.bufferBits >>> 3;
        int rateBytes = this.rateBits >>> 3;
        // available is the number of bytes needed to complete the current block.
        int available = rateBytes - bytesInBuffer;
        // Example with a rate of 168 bytes: 100 bytes are buffered and 200 arrive. 68 of them
        // finish the block, which is absorbed, and the other 132 stay in buffer, so bufferBits
        // becomes 1056.
        if (length >= available) {
            int inOffset2 = 0;
            if (bytesInBuffer > 0) {
                System.arraycopy(input, offset, this.buffer, bytesInBuffer, available);
                absorbBlock(0, this.buffer);
                inOffset2 = available;
            }
            // Whole blocks are absorbed straight from input without copying; with an empty buffer
            // this starts at the first input byte.
            while (length - inOffset2 >= rateBytes) {
                absorbBlock(offset + inOffset2, input);
                inOffset2 += rateBytes;
            }
            inOffset = inOffset2;
            length -= inOffset2;
            System.arraycopy(input, offset + inOffset, this.buffer, 0, length);
            this.bufferBits = length << 3;
            return;
        }
        // Too few bytes to fill the block, so they are appended and nothing is permuted.
        System.arraycopy(input, offset, this.buffer, bytesInBuffer, length);
        this.bufferBits += length << 3;
    }

    @Override
    public final String getAlgorithm() {
        // The name is a fixed prefix followed by the bit length.
        return new StringBuilder(StringTable.lookup(6015)).append(this.digestBits).toString();
    }

    @Override
    public final int doFinal(int outOffset, byte[] output) {
        // Writes getDigestLength bytes, 16 or 32, starting at outOffset.
        return doFinal(output, outOffset, getDigestLength());
    }

    @Override
    public final int doFinal(byte[] output, int outOffset, int length) {
        if (!this.finished) {
            if (this.bufferBits % 8 != 0) {
                throw new IllegalStateException(StringTable.lookup(6013));
            }
            if (this.finished) {
                throw new IllegalStateException(StringTable.lookup(6012));
            }
            // Appends the four suffix bits 1111 in a fresh byte; bufferBits is byte-aligned here,
            // so this byte held no input bits.
            this.buffer[this.bufferBits >>> 3] = (byte) 15;
            this.bufferBits += 4;
        }
        // Computed as a long so that a large length cannot overflow int.
        long requiredBits = length * 8L;
        if (!this.finished) {
            byte[] buf = this.buffer;
            int index = this.bufferBits >>> 3;
            // The first padding 1 bit goes right after the suffix. The suffix left bufferBits 4
            // past a byte boundary, so this sets bit 4 of that byte, giving 0x1F.
            buf[index] = (byte) (buf[index] | (1 << (this.bufferBits & 7)));
            this.bufferBits++;
            // A block filled by the padding bit is absorbed as usual. Otherwise the buffer is
            // XORed in lane by lane, including the partial lane, without permuting yet.
            if (this.bufferBits == this.rateBits) {
                absorbBlock(0, this.buffer);
            } else {
                int fullLongs = this.bufferBits >>> 6;
                int remaining = this.bufferBits & 63;
                int offset = 0;
                for (int word = 0; word < fullLongs; word++) {
                    this.state[word] = this.state[word] ^ ((IntPacker.readIntLE(offset, this.buffer) & 4294967295L) | ((IntPacker.readIntLE(offset + 4, this.buffer) & 4294967295L) << 32));
                    offset += 8;
                }
                if (remaining > 0) {
                    // The mask keeps only the padded bits of the last partial lane, so stale bytes
                    // left in buffer by earlier blocks are not XORed in.
                    this.state[fullLongs] = this.state[fullLongs] ^ (((IntPacker.readIntLE(offset, this.buffer) & 4294967295L) | ((IntPacker.readIntLE(offset + 4, this.buffer) & 4294967295L) << 32)) & ((1L << remaining) - 1L));
                }
            }
            // The closing 1 bit of the padding is the top bit of the last rate lane; for example,
            // a rate of 1088 gives lane 16, bit 63.
            int lastWord = this.rateBits - 1 >>> 6;
            this.state[lastWord] = this.state[lastWord] ^ Long.MIN_VALUE;
            // Setting bufferBits to 0 forces a permutation before the first output byte.
            this.bufferBits = 0;
            this.finished = true;
        }
        if (requiredBits % 8 != 0) {
            throw new IllegalStateException(StringTable.lookup(6014));
        }
        long outputLen = 0;
        while (true) {
            long blocks = outputLen;
            if (blocks >= requiredBits) {
                break;
            }
            // Each new output block permutes the state and writes the rate lanes to buffer low
            // byte first, then marks the whole block as unread.
            if (this.bufferBits == 0) {
                keccakF();
                int wordOffset = 0;
                for (int word = 0; word < this.rateBits >>> 6; word++) {
                    long lane = this.state[word];
                    int low = (int) (lane & 4294967295L);
                    int byte0Offset = wordOffset;
                    int wordOffset2 = wordOffset + 1;
                    this.buffer[byte0Offset] = (byte) low;
                    this.buffer[wordOffset2] = (byte) (low >>> 8);
                    this.buffer[wordOffset2 + 1] = (byte) (low >>> 16);
                    int byte3Offset = wordOffset2 + 1 + 1;
                    this.buffer[byte3Offset] = (byte) (low >>> 24);
                    int high = (int) (lane >>> 32);
                    int wordOffset3 = byte3Offset + 1;
                    this.buffer[wordOffset3] = (byte) high;
                    int byte5Offset = wordOffset3 + 1;
                    this.buffer[byte5Offset] = (byte) (high >>> 8);
                    this.buffer[byte5Offset + 1] = (byte) (high >>> 16);
                    wordOffset = byte5Offset + 1 + 1;
                    this.buffer[wordOffset] = (byte) (high >>> 24);
                    wordOffset++;
                }
                this.bufferBits = this.rateBits;
            }
            // Copies as much as is still unread in this block or still needed. For example, 32
            // bytes at bit length 256 take 256 of the 1088 bits, starting at byte 0, after one
            // permutation.
            int lengthToXor = (int) Math.min(this.bufferBits, requiredBits - blocks);
            // Unread bits sit at the end of the block, so the copy starts at rate minus unread
            // bits, divided by 8.
            int byteOffset = (this.rateBits - this.bufferBits) / 8;
            System.arraycopy(this.buffer, byteOffset, output, outOffset + ((int) (outputLen / 8)), lengthToXor / 8);
            this.bufferBits -= lengthToXor;
            outputLen = blocks + lengthToXor;
        }
        // Resets the sponge, so each doFinal is one-shot: no further output can be squeezed from
        // the same message, and the object is ready for new input.
        initSponge(this.digestBits);
        return length;
    }

    public final void absorbBlock(int inputOffset, byte[] input) {
        for (int i = 0; i < this.rateBits >>> 6; i++) {
            // Two 32-bit reads at inputOffset and inputOffset+4 form the low and high halves of a
            // lane. The 0xFFFFFFFF mask stops a negative int from filling the high half.
            this.state[i] = this.state[i] ^ ((4294967295L & IntPacker.readIntLE(inputOffset, input)) | ((4294967295L & IntPacker.readIntLE(inputOffset + 4, input)) << 32));
            inputOffset += 8;
        }
        // Every absorbed block is followed by one full permutation.
        keccakF();
    }

    public final void keccakF() {
        // The lanes are copied into locals for the 24 rounds and written back once at the end.
        long[] state = this.state;
        int round = 0;
        long Aba = state[0];
        long Abe = state[1];
        long Abi = state[2];
        long Abo = state[3];
        long Abu = state[4];
        long Aga = state[5];
        long Age = state[6];
        long Agi = state[7];
        long Ago = state[8];
        long Agu = state[9];
        long Aka = state[10];
        long Ake = state[11];
        long Aki = state[12];
        long Ako = state[13];
        long Aku = state[14];
        long Ama = state[15];
        long Ame = state[16];
        long Ami = state[17];
        long Amo = state[18];
        long Amu = state[19];
        long Asa = state[20];
        long Ase = state[21];
        long Asi = state[22];
        long Aso = state[23];
        long Asu = state[24];
        while (round < 24) {
            // theta
            long C0 = Aba ^ Aga ^ Aka ^ Ama ^ Asa;
            long C1 = Abe ^ Age ^ Ake ^ Ame ^ Ase;
            long C2 = Abi ^ Agi ^ Aki ^ Ami ^ Asi;
            long C3 = Abo ^ Ago ^ Ako ^ Amo ^ Aso;
            long C4 = Abu ^ Agu ^ Aku ^ Amu ^ Asu;
            // Java takes a long shift count mod 64, so >>> -1 means >>> 63 and this is a one-bit
            // left rotation of C1.
            long D0 = (C1 << 1 | C1 >>> -1) ^ C4;
            long D1 = (C2 << 1 | C2 >>> -1) ^ C0;
            long D2 = (C3 << 1 | C3 >>> -1) ^ C1;
            long D3 = (C4 << 1 | C4 >>> -1) ^ C2;
            long D4 = (C0 << 1 | C0 >>> -1) ^ C3;
            long Tba = Aba ^ D0;
            long Tga = Aga ^ D0;
            long Tka = Aka ^ D0;
            long Tma = Ama ^ D0;
            long Tsa = Asa ^ D0;
            long Tbe = Abe ^ D1;
            long Tge = Age ^ D1;
            long Tke = Ake ^ D1;
            long Tme = Ame ^ D1;
            long Tse = Ase ^ D1;
            long Tbi = Abi ^ D2;
            long Tgi = Agi ^ D2;
            long Tki = Aki ^ D2;
            long Tmi = Ami ^ D2;
            long Tsi = Asi ^ D2;
            long Tbo = Abo ^ D3;
            long Tgo = Ago ^ D3;
            long Tko = Ako ^ D3;
            long Tmo = Amo ^ D3;
            long Tso = Aso ^ D3;
            long Tgu = Agu ^ D4;
            long Tku = Aku ^ D4;
            long Tmu = Amu ^ D4;
            long Tsu = Asu ^ D4;
            // rho and pi
            long Bka = Tbe << 1 | Tbe >>> 63;
            long Bbe = Tge << 44 | Tge >>> 20;
            long Tbu = Abu ^ D4;
            long Bge = Tgu << 20 | Tgu >>> 44;
            long Bgu = Tsi << 61 | Tsi >>> 3;
            long Bsi = Tku << 39 | Tku >>> 25;
            long Bbi = Tki << 43 | Tki >>> 21;
            long Bsa = Tbi << 62 | Tbi >>> 2;
            long Bku = Tsa << 18 | Tsa >>> 46;
            long Bko = Tmu << 8 | Tmu >>> 56;
            long Bmu = Tso << 56 | Tso >>> 8;
            long Bso = Tma << 41 | Tma >>> 23;
            long Bma = Tbu << 27 | Tbu >>> 37;
            long Bbu = Tsu << 14 | Tsu >>> 50;
            long Bki = Tko << 25 | Tko >>> 39;
            long Bsu = Tse << 2 | Tse >>> 62;
            long Bse = Tgo << 55 | Tgo >>> 9;
            long Bme = Tga << 36 | Tga >>> 28;
            long Bgo = Tme << 45 | Tme >>> 19;
            long Bbo = Tmo << 21 | Tmo >>> 43;
            long Bga = Tbo << 28 | Tbo >>> 36;
            long Bmo = Tmi << 15 | Tmi >>> 49;
            long Bmi = Tke << 10 | Tke >>> 54;
            long Bke = Tgi << 6 | Tgi >>> 58;
            long Bgi = Tka << 3 | Tka >>> 61;
            // chi and iota
            long Eba = ~Bbe & Bbi ^ Tba;
            Abe = ~Bbi & Bbo ^ Bbe;
            Abi = Bbi ^ ~Bbo & Bbu;
            Abo = Bbo ^ ~Bbu & Tba;
            Age = ~Bgi & Bgo ^ Bge;
            Abu = Bbu ^ ~Tba & Bbe;
            Aga = Bga ^ ~Bge & Bgi;
            Agi = ~Bgo & Bgu ^ Bgi;
            Aka = Bka ^ ~Bke & Bki;
            Ago = Bgo ^ ~Bgu & Bga;
            Ake = ~Bki & Bko ^ Bke;
            Agu = ~Bga & Bge ^ Bgu;
            Aki = ~Bko & Bku ^ Bki;
            Ama = Bma ^ ~Bme & Bmi;
            Ako = Bko ^ ~Bku & Bka;
            Aku = ~Bka & Bke ^ Bku;
            Ame = ~Bmi & Bmo ^ Bme;
            Ami = Bmi ^ ~Bmo & Bmu;
            Amo = ~Bmu & Bma ^ Bmo;
            Amu = ~Bma & Bme ^ Bmu;
            Asa = Bsa ^ ~Bse & Bsi;
            Asu = ~Bsa & Bse ^ Bsu;
            // The constant is read before round is incremented, so the rounds use entries 0 to 23
            // in order.
            Aba = Eba ^ roundConstants[round];
            round++;
            Ase = ~Bsi & Bso ^ Bse;
            Aso = ~Bsu & Bsa ^ Bso;
            Asi = Bsi ^ ~Bso & Bsu;
        }
        state[0] = Aba;
        state[1] = Abe;
        state[2] = Abi;
        state[3] = Abo;
        state[4] = Abu;
        state[5] = Aga;
        state[6] = Age;
        state[7] = Agi;
        state[8] = Ago;
        state[9] = Agu;
        state[10] = Aka;
        state[11] = Ake;
        state[12] = Aki;
        state[13] = Ako;
        state[14] = Aku;
        state[15] = Ama;
        state[16] = Ame;
        state[17] = Ami;
        state[18] = Amo;
        state[19] = Amu;
        state[20] = Asa;
        state[21] = Ase;
        state[22] = Asi;
        state[23] = Aso;
        state[24] = Asu;
    }

    @Override
    public final void updateByte(byte b) {
        // Same alignment and finished checks as update. The byte is appended, and a full block is
        // absorbed at once, so buffer never stays full between calls.
        if (this.bufferBits % 8 != 0) {
            throw new IllegalStateException(StringTable.lookup(6017));
        }
        if (this.finished) {
            throw new IllegalStateException(StringTable.lookup(6016));
        }
        this.buffer[this.bufferBits >>> 3] = b;
        this.bufferBits += 8;
        if (this.bufferBits == this.rateBits) {
            absorbBlock(0, this.buffer);
            this.bufferBits = 0;
        }
    }
}
