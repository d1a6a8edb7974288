/*
 * Encrypts stored keys and values with one AES key and authenticates entries with a separate HMAC
 * key. Keys use CBC with an IV derived from their own HMAC, so equal text always encodes to equal
 * output and a name can be looked up by re-encoding it; decodeKeys recovers names from a set.
 * Values use GCM with a random IV from the shared SecureRandom. encryptValue writes Base64 of the
 * IV followed by ciphertext and tag; decryptValue reads that text back, and decrypt reads the same
 * layout as raw bytes.
 */
package com.ixlevan;

import com.ixlevan.encap.android.client.api.exception.CryptoException;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * The storage cipher: values are AES-GCM with a fresh IV, keys are AES-CBC under an IV taken from
 * the key's HMAC (the same key always encodes the same, and decodes back), and the MAC over the
 * stored entries is an HMAC.
 */
public final class KeySetCodec implements TextCodec {
    private static final String VALUE_CIPHER = "AES/GCM/NoPadding";
    private static final String KEY_CIPHER = "AES/CBC/PKCS5Padding";
    private static final String MAC = "HmacSHA256";
    private static final int IV_LENGTH = 12;
    /**
     * CBC needs a full 16-byte block IV, so the 32-byte HMAC-SHA256 is cut to its first 16 bytes.
     */
    private static final int KEY_IV_LENGTH = 16;

    public final SecretKey encryptionKey;
    public final SecretKey macKey;
    private final SecureRandom random = new SecureRandom();

    public KeySetCodec(SecretKey encryptionKey, SecretKey macKey) {
        this.encryptionKey = encryptionKey;
        this.macKey = macKey;
    }

    @Override
    public String encodeKey(String key) throws CryptoException {
        // getBytes here and new String in decodeKeys both use the platform default charset, so a
        // round trip depends on it being the same on both sides.
        byte[] plain = key.getBytes();
        byte[] iv = Arrays.copyOf(computeMac(plain), KEY_IV_LENGTH);
        try {
            Cipher cipher = Cipher.getInstance(KEY_CIPHER);
            cipher.init(Cipher.ENCRYPT_MODE, encryptionKey, new IvParameterSpec(iv));
            // Layout is IV then ciphertext: a 5-byte key pads to 16 bytes, giving 32 bytes and 44
            // Base64 characters.
            return Base64Util.encode(concat(iv, cipher.doFinal(plain)));
        } catch (GeneralSecurityException e) {
            throw new CryptoException(e.getMessage(), e);
        }
    }

    /**
     * Any entry that fails to decode or decrypt aborts the whole set with a CryptoException; names
     * that decrypt equal collapse in the HashSet, and an empty input gives an empty set.
     */
    public HashSet<String> decodeKeys(Set<String> encodedKeys) throws CryptoException {
        HashSet<String> keys = new HashSet<>();
        for (String encoded : encodedKeys) {
            try {
                byte[] data = Base64Util.decode(encoded);
                Cipher cipher = Cipher.getInstance(KEY_CIPHER);
                // The IV is read back from the first 16 bytes; input shorter than that makes
                // IvParameterSpec throw IllegalArgumentException, which the catch below turns into
                // a CryptoException.
                cipher.init(Cipher.DECRYPT_MODE, encryptionKey, new IvParameterSpec(data, 0, KEY_IV_LENGTH));
                keys.add(new String(cipher.doFinal(data, KEY_IV_LENGTH, data.length - KEY_IV_LENGTH)));
            } catch (GeneralSecurityException | IllegalArgumentException e) {
                throw new CryptoException(e.getMessage(), e);
            }
        }
        return keys;
    }

    @Override
    public String encryptValue(byte[] value) throws CryptoException {
        byte[] iv = new byte[IV_LENGTH];
        random.nextBytes(iv);
        try {
            Cipher cipher = Cipher.getInstance(VALUE_CIPHER);
            // A 128-bit tag is appended, so a 10-byte value stores as 12 + 10 + 16 = 38 bytes.
            cipher.init(Cipher.ENCRYPT_MODE, encryptionKey, new GCMParameterSpec(128, iv));
            return Base64Util.encode(concat(iv, cipher.doFinal(value)));
        } catch (GeneralSecurityException e) {
            throw new CryptoException(e.getMessage(), e);
        }
    }

    @Override
    public byte[] decryptValue(String value) throws CryptoException {
        try {
            byte[] data = Base64Util.decode(value);
            Cipher cipher = Cipher.getInstance(VALUE_CIPHER);
            // A wrong key or altered data fails the tag check in doFinal and surfaces as a
            // CryptoException.
            cipher.init(Cipher.DECRYPT_MODE, encryptionKey, new GCMParameterSpec(128, data, 0, IV_LENGTH));
            return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new CryptoException(e.getMessage(), e);
        }
    }

    /** Decrypts the byte form of an encrypted value: the GCM IV followed by the ciphertext. */
    public byte[] decrypt(byte[] data) throws CryptoException {
        try {
            Cipher cipher = Cipher.getInstance(VALUE_CIPHER);
            cipher.init(Cipher.DECRYPT_MODE, encryptionKey, new GCMParameterSpec(128, data, 0, IV_LENGTH));
            return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new CryptoException(e.getMessage(), e);
        }
    }

    public byte[] computeMac(byte[] data) throws CryptoException {
        try {
            Mac mac = Mac.getInstance(MAC);
            mac.init(macKey);
            return mac.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new CryptoException(e.getMessage(), e);
        }
    }

    public boolean verifyMac(byte[] data, byte[] expected) throws CryptoException {
        // The comparison does not stop at the first differing byte, and a length mismatch returns
        // false.
        return MessageDigest.isEqual(computeMac(data), expected);
    }

    private static byte[] concat(byte[] first, byte[] second) {
        byte[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}
