/*
 * Keeps the previous ciphertext block in chain; init sets iv and reset copies it into chain, so
 * each reset starts a new message from the same vector. Encryption XORs the plaintext into chain
 * before the engine; decryption XORs chain into the engine's output.
 */
package com.ixlevan;

/**
 * Cipher block chaining over a block cipher, from the nonce of NonceParameters, else a zero
 * initial vector.
 */
public final class Authenticator implements CipherEngine {
    public final CipherEngine engine;
    public final byte[] chain;
    public final byte[] iv;
    public final int blockSize;
    public boolean encrypting;

    public Authenticator(CipherEngine engine) {
        this.engine = engine;
        this.blockSize = engine.getBlockSize();
        this.chain = new byte[blockSize];
        this.iv = new byte[blockSize];
    }

    @Override
    public String getAlgorithmName() {
        return engine.getAlgorithmName();
    }

    @Override
    public void init(boolean forEncryption, CipherParameters params) {
        this.encrypting = forEncryption;
        java.util.Arrays.fill(iv, (byte) 0);
        if (params instanceof NonceParameters) {
            // Only the first blockSize bytes of the nonce are used; a shorter nonce makes
            // arraycopy throw.
            System.arraycopy(((NonceParameters) params).nonce, 0, iv, 0, blockSize);
            params = ((NonceParameters) params).parameters;
        }
        reset();
        // With no key parameters the engine is not initialised again, only reset.
        if (params != null) {
            engine.init(forEncryption, params);
        }
    }

    @Override
    public int getBlockSize() {
        return blockSize;
    }

    @Override
    public void reset() {
        System.arraycopy(iv, 0, chain, 0, blockSize);
        engine.reset();
    }

    /** Processes the block of in at inOff into out at outOff; returns the block size. */
    @Override
    public int processBlock(int inOff, int outOff, byte[] in, byte[] out) {
        if (encrypting) {
            for (int i = 0; i < blockSize; i++) {
                chain[i] ^= in[inOff + i];
            }
            int length = engine.processBlock(0, outOff, chain, out);
            // The ciphertext just written becomes the chain value for the next block.
            System.arraycopy(out, outOff, chain, 0, blockSize);
            return length;
        }
        // The ciphertext is copied first because in and out may be the same array, and decrypting
        // in place would overwrite the block needed as the next chain value.
        byte[] next = java.util.Arrays.copyOfRange(in, inOff, inOff + blockSize);
        int length = engine.processBlock(inOff, outOff, in, out);
        for (int i = 0; i < blockSize; i++) {
            out[outOff + i] ^= chain[i];
        }
        System.arraycopy(next, 0, chain, 0, blockSize);
        return length;
    }
}
