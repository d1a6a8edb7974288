/*
 * Reads and writes four- and eight-byte integers at a given offset, and the write and pack aliases
 * all delegate to putInt or putLong.
 */
package com.ixlevan;

/**
 * Packs ints and longs into bytes and back: big-endian unless the name says LE.
 */
public final class IntPacker {
    public static int readInt(int off, byte[] bs) {
        // The top byte needs no mask because << 24 shifts its sign extension out. Bytes 01 02 03
        // 04 read as 0x01020304.
        return bs[off] << 24 | (bs[off + 1] & 0xff) << 16 | (bs[off + 2] & 0xff) << 8 | (bs[off + 3] & 0xff);
    }

    public static int unpack(int off, byte[] bs) {
        return readInt(off, bs);
    }

    public static int readIntLE(int off, byte[] bs) {
        // Bytes 01 02 03 04 read as 0x04030201, and the top byte is left unmasked for the same
        // reason as in readInt.
        return (bs[off] & 0xff) | (bs[off + 1] & 0xff) << 8 | (bs[off + 2] & 0xff) << 16 | bs[off + 3] << 24;
    }

    public static void putInt(byte[] bs, int n, int off) {
        bs[off] = (byte) (n >>> 24);
        bs[off + 1] = (byte) (n >>> 16);
        bs[off + 2] = (byte) (n >>> 8);
        bs[off + 3] = (byte) n;
    }

    public static void writeInt(byte[] bs, int n, int off) {
        putInt(bs, n, off);
    }

    public static void writeIntBE(byte[] bs, int n, int off) {
        putInt(bs, n, off);
    }

    public static void encodeInt(byte[] bs, int n, int off) {
        putInt(bs, n, off);
    }

    public static void putLong(int off, long n, byte[] bs) {
        // The high word goes at off and the low word at off + 4, eight bytes in all.
        putInt(bs, (int) (n >>> 32), off);
        putInt(bs, (int) n, off + 4);
    }

    public static void writeLongBE(int off, long n, byte[] bs) {
        putLong(off, n, bs);
    }

    public static void writeLongBigEndian(int off, long n, byte[] bs) {
        putLong(off, n, bs);
    }

    public static void packLong(int off, long n, byte[] bs) {
        putLong(off, n, bs);
    }
}
