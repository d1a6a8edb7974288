/*
 * init must run before generateBytes, since shared is read unguarded; iv may stay null and is then
 * left out of each block.
 */
package com.ixlevan;

/**
 * KDF2 (ISO 18033-2) over a digest: output block i is digest(shared || counter i || iv), the
 * counter a big-endian 32-bit value starting at 1.
 */
public final class AuthAdapter {
    public final Digest2 digest;
    public byte[] shared;
    public byte[] iv;

    public AuthAdapter(Digest2 digest) {
        this.digest = digest;
    }

    public final void init(byte[] shared, byte[] iv) {
        this.shared = shared;
        this.iv = iv;
    }

    public final int generateBytes(byte[] out, int outOff, int len) {
        int size = digest.getDigestLength();
        byte[] block = new byte[size];
        byte[] counter = new byte[4];
        int done = 0;
        for (int c = 1; done < len; c++) {
            IntPacker.writeInt(counter, c, 0);
            digest.update(shared, 0, shared.length);
            digest.update(counter, 0, 4);
            if (iv != null) {
                digest.update(iv, 0, iv.length);
            }
            digest.doFinal(0, block);
            // The last block is cut short: with a 20-byte digest and len 50, blocks 1 and 2 give
            // 20 bytes each and block 3 gives 10.
            int n = Math.min(size, len - done);
            System.arraycopy(block, 0, out, outOff + done, n);
            done += n;
        }
        digest.reset();
        // Returns len whatever the digest length, as every byte asked for is written.
        return len;
    }
}
