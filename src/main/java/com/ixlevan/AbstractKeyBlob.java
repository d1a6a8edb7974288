package com.ixlevan;

/**
 * Base of the hash-based (LMS) key parameters: a private or public key that has a byte encoding.
 */
public abstract class AbstractKeyBlob extends FlagBase implements Encodable {
    public AbstractKeyBlob(boolean isPrivate) {
        super(isPrivate);
    }
}
