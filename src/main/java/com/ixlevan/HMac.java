/*
 * Computes an HMAC over a Digest2. init derives inner and outer padded keys from the key, update
 * feeds message bytes into the inner hash, and doFinal hashes the inner result under the outer key
 * and writes the MAC. When the digest is a CopyableDigest, init saves the state after each padded
 * key is absorbed, so doFinal can restore it instead of hashing the pads again. init must run
 * before update and doFinal, and doFinal leaves the digest primed with the inner pad for the next
 * message under the same key.
 */
package com.ixlevan;

import java.util.Hashtable;

public final class HMac implements MacEngine {
    public final Digest2 digest;
    /**
     * innerKey holds the inner padded key; outerKey holds the outer padded key followed by room
     * for the inner hash.
     */
    public final byte[] innerKey, outerKey;
    public final int blockSize, macLength;
    public CopyableDigest innerPadState;
    public CopyableDigest outerPadState;

    static {
        // Block length table; filled but never kept
        Hashtable<String, Integer> blockLengths = new Hashtable<>();
        blockLengths.put(app.nativebridge.StringTable.a(6232), 32);
        blockLengths.put(app.nativebridge.StringTable.a(6233), 16);
        blockLengths.put(app.nativebridge.StringTable.a(6234), 64);
        blockLengths.put(app.nativebridge.StringTable.a(6235), 64);
        blockLengths.put(app.nativebridge.StringTable.a(6236), 64);
        blockLengths.put(app.nativebridge.StringTable.a(6237), 64);
        blockLengths.put(app.nativebridge.StringTable.a(6238), 64);
        blockLengths.put(app.nativebridge.StringTable.a(6239), 64);
        blockLengths.put(app.nativebridge.StringTable.a(6240), 64);
        blockLengths.put(app.nativebridge.StringTable.a(6241), 128);
        blockLengths.put(app.nativebridge.StringTable.a(6242), 128);
        blockLengths.put(app.nativebridge.StringTable.a(6243), 64);
        blockLengths.put(app.nativebridge.StringTable.a(6244), 64);
    }

    public HMac(Digest2 digest) {
        // Defaults to a 64-byte block.
        this(64, digest);
    }
    public HMac(int blockSize, Digest2 digest) {
        this.digest = digest;
        this.blockSize = blockSize;
        // The MAC length is fixed at 32 bytes whatever digest is passed.
        macLength = 32;
        innerKey = new byte[blockSize];
        outerKey = new byte[blockSize + macLength];
    }

    @Override
    public final int getDigestSize() {
        return macLength;
    }

    @Override
    public final void init(KeyParameter key) {
        digest.reset();

        byte[] key2 = key.key;
        int keylen = key2.length;
        // Keys longer than a block are hashed first, and keylen becomes the hash length so
        // zero-filling starts after it; for example, a 100-byte key with a 64-byte block is
        // hashed, and bytes 32 to 63 are zeroed.
        if (keylen > blockSize) {
            digest.update(key2, 0, keylen);
            digest.doFinal(0, innerKey);
            keylen = macLength;
        } else {
            System.arraycopy(key2, 0, innerKey, 0, keylen);
        }
        for (int i = keylen, size = innerKey.length; i < size; ++i) {
            innerKey[i] = (byte) 0;
        }
        // The key is copied before either XOR, so both pads start from the same zero-padded key.
        System.arraycopy(innerKey, 0, outerKey, 0, blockSize);

        int size = blockSize;
        // 54 (0x36) and 92 (0x5c) are the HMAC inner and outer pad bytes.
        for (int i = 0, j = 255 & 54; i < size; ++i) {
            innerKey[i] ^= j;
        }
        size = blockSize;
        for (int i = 0, j = 255 & 92; i < size; ++i) {
            outerKey[i] ^= j;
        }
        // The outer snapshot is taken from the freshly reset digest and then absorbs the outer
        // pad; the live digest is left untouched.
        if (digest instanceof CopyableDigest) {
            outerPadState = ((CopyableDigest) digest).copy();
            ((Digest2) outerPadState).update(outerKey, 0, blockSize);
        }
        // The live digest absorbs the inner pad and is ready for message bytes.
        digest.update(innerKey, 0, innerKey.length);
        if (digest instanceof CopyableDigest) {
            innerPadState = ((CopyableDigest) digest).copy();
        }
    }

    @Override
    public final void update(byte[] input, int inOff, int len) {
        digest.update(input, inOff, len);
    }

    @Override
    public final int doFinal(byte[] out) {
        // The inner hash is written into outerKey right after the pad, at offset blockSize.
        digest.doFinal(blockSize, outerKey);
        if (outerPadState != null) {
            ((CopyableDigest) digest).copyFrom(outerPadState);
            // With a snapshot, only the inner hash bytes are fed after restoring the outer-pad
            // state.
            digest.update(outerKey, blockSize, digest.getDigestLength());
        } else {
            // Without a snapshot, the pad and the inner hash are fed together in one pass.
            digest.update(outerKey, 0, outerKey.length);
        }
        int len = digest.doFinal(0, out);
        // Clears the inner hash from outerKey so no stale value is left for the next MAC.
        for (int i = blockSize, size = outerKey.length; i < size; ++i) {
            outerKey[i] = (byte) 0;
        }
        // Primes the digest with the inner pad again so update can start the next message.
        if (innerPadState != null) {
            ((CopyableDigest) digest).copyFrom(innerPadState);
        } else {
            digest.update(innerKey, 0, innerKey.length);
        }
        return len;
    }
}
