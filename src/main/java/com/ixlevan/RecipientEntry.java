package com.ixlevan;

/**
 * One authentication method's entry of the key request: the secret derived for it (kept on the
 * device), and the two values sent for it under the wrapped key and IV fields.
 */
public final class RecipientEntry {
    public byte[] cipher;
    public byte[] key;
    public byte[] iv;
}
