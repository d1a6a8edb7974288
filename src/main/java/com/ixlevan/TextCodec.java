package com.ixlevan;

import com.ixlevan.encap.android.client.api.exception.CryptoException;

import java.io.UnsupportedEncodingException;

// What EncryptedStorage asks of its cipher: stored keys in an encoded form, values encrypted as text.
public interface TextCodec {
    String encodeKey(String key) throws CryptoException, UnsupportedEncodingException;

    String encryptValue(byte[] value) throws CryptoException, UnsupportedEncodingException;

    byte[] decryptValue(String value) throws CryptoException, UnsupportedEncodingException;
}
