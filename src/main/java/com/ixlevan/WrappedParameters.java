package com.ixlevan;

/**
 * Parameters that BufferedCipher keeps from its cipher: the cipher goes on with the key it has.
 */
public final class WrappedParameters implements CipherParameters {
}
