package com.ixlevan;

/**
 * A digest whose running state can be copied out and restored.
 */
public interface CopyableDigest {
    CopyableDigest copy();

    void copyFrom(CopyableDigest other);
}
