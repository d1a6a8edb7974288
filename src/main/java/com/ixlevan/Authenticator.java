package com.ixlevan;

/**
 * Cipher block chaining over a block cipher, from a zero initial vector.
 */
public final class Authenticator implements CipherEngine {
    public final CipherEngine engine;
    public final byte[] chain;
    public final int blockSize;
    public boolean encrypting;

    public Authenticator(CipherEngine engine) {
        this.engine = engine;
        this.blockSize = engine.getBlockSize();
        this.chain = new byte[blockSize];
    }

    @Override
    public String getAlgorithmName() {
        return engine.getAlgorithmName();
    }

    @Override
    public void init(boolean forEncryption, Marker2 params) {
        this.encrypting = forEncryption;
        reset();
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
        java.util.Arrays.fill(chain, (byte) 0);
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
            System.arraycopy(out, outOff, chain, 0, blockSize);
            return length;
        }
        byte[] next = java.util.Arrays.copyOfRange(in, inOff, inOff + blockSize);
        int length = engine.processBlock(inOff, outOff, in, out);
        for (int i = 0; i < blockSize; i++) {
            out[outOff + i] ^= chain[i];
        }
        System.arraycopy(next, 0, chain, 0, blockSize);
        return length;
    }
}
