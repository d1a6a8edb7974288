/*
 * Fills the tail of a block with bytes that all equal the pad length. On removal, it checks that
 * every one of those bytes matches before returning the count. It keeps no state, so init does
 * nothing.
 */
package com.ixlevan;

/**
 * PKCS#7 padding: n bytes of value n.
 */
public final class StandardPadding implements BlockPadding {
    @Override
    public void init() {
    }

    @Override
    public int addPadding(int off, byte[] block) {
        // Example: in a 16-byte block whose data ends at off 13, three bytes of 3 are written and
        // 3 is returned.
        byte code = (byte) (block.length - off);
        while (off < block.length) {
            block[off++] = code;
        }
        return code;
    }

    @Override
    public int padCount(byte[] block) throws EncapException {
        // The last byte is read unsigned, so 0x80 counts as 128 and is rejected unless the block
        // is at least that long.
        int count = block[block.length - 1] & 0xff;
        boolean bad = count == 0 || count > block.length;
        for (int i = 1; !bad && i <= count; i++) {
            bad = block[block.length - i] != (byte) count;
        }
        if (bad) {
            throw new EncapException(null);
        }
        return count;
    }
}
