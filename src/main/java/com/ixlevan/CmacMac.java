/*
 * Computes a block-cipher MAC in the CMAC style. init encrypts an all-zero block and doubles the
 * result twice to get two subkeys. update chains full blocks into mac but always keeps the last
 * block in buffer. doFinal pads a partial block, XORs it with the chosen subkey, processes it and
 * returns the first macSize bytes. init must run before doFinal, because the subkeys are only set
 * there.
 */
package com.ixlevan;

public final class CmacMac
        implements MacEngine {
    public byte[] subkeyOne;

    /**
     * Maps the block size in bytes, times eight, to a constant packed into four bytes. For
     * example, 16 bytes gives 128 bits and the constant 135. Any size not listed throws
     * IllegalArgumentException.
     */
    public static byte[] generateRb(int b) {
        int rb;
        switch (b * 8) {
            case 64:
            case 320:
                rb = 27;
                break;
            case 128:
            case 192:
                rb = 135;
                break;
            case 160:
                rb = 45;
                break;
            case 224:
                rb = 777;
                break;
            case 256:
                rb = 1061;
                break;
            case 384:
                rb = 4109;
                break;
            case 448:
                rb = 2129;
                break;
            case 512:
                rb = 293;
                break;
            case 768:
                rb = 655377;
                break;
            case 1024:
                rb = 524355;
                break;
            case 2048:
                rb = 548865;
                break;
            default:
                throw new IllegalArgumentException(new StringBuilder(app.nativebridge.StringTable.a(4791)).append(b * 8).toString());
        }

        byte[] rarray = new byte[4];
        IntPacker.writeInt(rarray, rb, 0);

        return rarray;
    }

    public final Authenticator cipher;

    public final int macSize;

    public final byte[] rb;

    public byte[] subkeyTwo;
    public final byte[] mac;

    public final byte[] lBlock;

    public final byte[] buffer;

    public int bufferOffset;

    /**
     * bits must be a multiple of 8 and at most 128, so 64 gives an 8-byte tag. All work arrays are
     * sized for a 16-byte block.
     */
    public CmacMac(Transport cipher, int bits) {
        if (bits % 8 != 0) {
            throw new IllegalArgumentException(app.nativebridge.StringTable.a(4790));
        }

        if (bits > 128) {
            throw new IllegalArgumentException(app.nativebridge.StringTable.a(4789));
        }

        this.cipher = new Authenticator(cipher);

        this.macSize = bits / 8;

        this.rb = generateRb(16);

        this.mac = new byte[16];
        this.buffer = new byte[16];
        this.lBlock = new byte[16];

        this.bufferOffset = 0;
    }

    /**
     * Shifts the whole array left by one bit, carrying each byte's top bit into the byte before
     * it. When the bit shifted out of in[0] was set, condition is 0xff and rb[1..3] are XORed into
     * the last three bytes. For example, 0x80 followed by zeros gives zeros ending in rb[1],
     * rb[2], rb[3].
     */
    public final byte[] doubleBlock(byte[] in) {
        byte[] ret = new byte[in.length];

        int ovf = 0;

        for (int i = in.length - 1; i >= 0; i--) {
            int bit = in[i] & 0xff;
            ret[i] = (byte) ((bit << 1) | ovf);
            ovf = (bit >>> 7) & 0x1;
        }

        int condition = -ovf & 0xff;
        ret[in.length - 3] ^= rb[1] & condition;
        ret[in.length - 2] ^= rb[2] & condition;
        ret[in.length - 1] ^= rb[3] & condition;

        return ret;
    }

    @Override
    public final void update(byte[] in, int inOff, int len) {
        if (len < 0) {
            throw new IllegalArgumentException(app.nativebridge.StringTable.a(4792));
        }

        int blkSize = cipher.engine.getBlockSize();
        int gapLen = blkSize - bufferOffset;

        // Input longer than the free space first fills the buffer, which is then processed. Full
        // blocks are read straight from in only while more than one block remains. Example with
        // 16-byte blocks, an empty buffer and len 32: one block is processed and 16 bytes stay
        // buffered, so bufferOffset becomes 16.
        if (len > gapLen) {
            System.arraycopy(in, inOff, buffer, bufferOffset, gapLen);

            cipher.processBlock(0, 0, buffer, mac);

            bufferOffset = 0;
            len -= gapLen;
            inOff += gapLen;

            while (len > blkSize) {
                cipher.processBlock(inOff, 0, in, mac);

                len -= blkSize;
                inOff += blkSize;
            }
        }

        // add me to the active buffer.
        System.arraycopy(in, inOff, buffer, bufferOffset, len);
        bufferOffset += len;
    }

    @Override
    public final void init(KeyParameter cp) {
        cipher.init(true, cp);

        byte[] l = new byte[lBlock.length];
        // lBlock is never written, so this encrypts an all-zero block into l; subkeyTwo is
        // subkeyOne doubled again.
        cipher.processBlock(0, 0, lBlock, l);
        subkeyOne = doubleBlock(l);
        subkeyTwo = doubleBlock(subkeyOne);

        for (int i = 0; i < buffer.length; ++i) {
            this.buffer[i] = 0;
        }
        this.bufferOffset = 0;

        cipher.reset();
    }

    @Override
    public final int doFinal(byte[] out) {
        int blkSize = cipher.engine.getBlockSize();

        // A completely filled buffer takes subkeyOne. A partial buffer, including an empty one,
        // takes subkeyTwo after padding.
        byte[] subkey = this.bufferOffset != blkSize ? this.subkeyTwo : subkeyOne;

        byte[] buff = this.buffer;
        // pad an incomplete final block
        if (bufferOffset != blkSize) {
            int i = bufferOffset;
            buff[i] = (byte) 0x80;
            i++;
            while (i < buff.length) {
                buff[i] = 0;
                i++;
            }
        }
        int i1 = 0;
        while (i1 < mac.length) {
            buffer[i1] = (byte) (buffer[i1] ^ subkey[i1]);
            i1++;
        }
        cipher.processBlock(0, 0, buffer, mac);
        // out must hold at least macSize bytes; only that prefix of the processed block is copied.
        System.arraycopy(mac, 0, out, 0, macSize);

        // Clearing the buffer and resetting the cipher lets the next update begin a new message
        // under the same subkeys.
        for (int i = 0; i < buffer.length; ++i) {
            this.buffer[i] = 0;
        }

        this.bufferOffset = 0;
        cipher.reset();

        return macSize;
    }

    @Override
    public final int getDigestSize() {
        return macSize;
    }
}
