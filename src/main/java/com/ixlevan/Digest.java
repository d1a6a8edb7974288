/*
 * Forwards each call to a BouncyCastle SHA-256 engine; the copy constructor, copy and copyFrom
 * clone the engine's state, so a partly fed hash can be forked or restored.
 */
package com.ixlevan;

import org.bouncycastle.crypto.digests.SHA256Digest;

/**
 * SHA-256 (BouncyCastle's), under the digest interface the code uses.
 */
public final class Digest implements Digest2, CopyableDigest {
    public final SHA256Digest engine;

    public Digest() {
        this.engine = new SHA256Digest();
    }

    public Digest(Digest other) {
        this.engine = new SHA256Digest(other.engine);
    }

    @Override
    public void updateByte(byte in) {
        engine.update(in);
    }

    @Override
    public void update(byte[] in, int inOff, int len) {
        engine.update(in, inOff, len);
    }

    @Override
    public int getDigestLength() {
        return engine.getDigestSize();
    }

    @Override
    public void reset() {
        engine.reset();
    }

    /**
     * Takes the offset before the array, the reverse of the engine's order; it writes 32 bytes at
     * outOff and leaves the engine reset.
     */
    @Override
    public int doFinal(int outOff, byte[] out) {
        return engine.doFinal(out, outOff);
    }

    @Override
    public String getAlgorithm() {
        return engine.getAlgorithmName();
    }

    @Override
    public CopyableDigest copy() {
        return new Digest(this);
    }

    @Override
    public void copyFrom(CopyableDigest other) {
        // Overwrites this engine's state with the other's; any other CopyableDigest type fails the
        // cast.
        engine.reset(((Digest) other).engine);
    }
}
