package com.ixlevan;

/**
 * Carries spec.pointCompression from Client into the ephemeral key generator.
 */
public final class CipherFlagHolder implements Marker2 {
    public final boolean flag;

    public CipherFlagHolder(boolean flag) {
        this.flag = flag;
    }
}
