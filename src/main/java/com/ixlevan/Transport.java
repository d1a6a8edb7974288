package com.ixlevan;

import org.bouncycastle.crypto.engines.AESEngine;

/**
 * The AES block cipher (BouncyCastle's engine), keyed by a KeyParameter.
 */
public final class Transport implements CipherEngine {
    public final org.bouncycastle.crypto.BlockCipher engine = AESEngine.newInstance();

    @Override
    public String getAlgorithmName() {
        return engine.getAlgorithmName();
    }

    @Override
    public void init(boolean forEncryption, CipherParameters params) {
        if (!(params instanceof KeyParameter)) {
            throw new IllegalArgumentException();
        }
        engine.init(forEncryption, new org.bouncycastle.crypto.params.KeyParameter(((KeyParameter) params).key));
    }

    /** Processes one block of b at offset in into out at offset into. */
    @Override
    public int processBlock(int in, int into, byte[] b, byte[] out) {
        return engine.processBlock(b, in, out, into);
    }

    @Override
    public void reset() {
        engine.reset();
    }

    @Override
    public int getBlockSize() {
        return engine.getBlockSize();
    }
}
