/*
 * Wraps JCA primitives behind one helper: message digests with hex text output, salted digests
 * ending in a fixed table string, HMACs whose keys are cut to whole 8-byte blocks, symmetric
 * encryption with or without an IV, public-key encryption to a server key, and a name-based UUID
 * from a device identifier. Checked provider exceptions are rethrown as CryptoException with a
 * message from Constants, StringTable or ErrorMapper. Of the collaborators built in the
 * constructor, only deviceIdSource is read in this class.
 */
package com.ixlevan;

import android.content.Context;

import com.ixlevan.encap.android.client.api.exception.CryptoException;
import com.ixlevan.encap.android.client.api.exception.ErrorCode;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.nativebridge.StringTable;

public final class CryptoHelper implements Marker4 {
    public final CryptoStore cryptoStore;
    public final BaseKeyOperation baseKeyOperation;
    public final CryptoSupport cryptoSupport;
    public final DeviceIdSource deviceIdSource;
    public final KeystoreGcmCipher keystoreGcmCipher;

    /**
     * Only deviceIdSource receives the context; the other collaborators are built without
     * arguments.
     */
    public CryptoHelper(Context context) throws CryptoException {
        this.deviceIdSource = new DeviceIdSource(context);
        this.cryptoSupport = new CryptoSupport();
        this.baseKeyOperation = new BaseKeyOperation();
        this.keystoreGcmCipher = new KeystoreGcmCipher();
        this.cryptoStore = new CryptoStore();
    }

    /**
     * Hashes with digest and then renders the bytes as text. The HEX_DIGEST_ALGORITHM case formats
     * each byte on its own with Integer.toHexString after masking with 255, so a byte of -1 prints
     * as ff and not as a negative value. Any other algorithm goes through HexUtils.bytesToHex.
     */
    public final String digestToString(String algorithm, byte[] data) throws CryptoException {
        byte[] hash = digest(algorithm, data);
        String text;
        if (Constants.HEX_DIGEST_ALGORITHM.equals(algorithm)) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < hash.length; i++) {
                stringBuilder.append(Integer.toHexString(hash[i] & 255));
            }
            text = stringBuilder.toString();
        } else {
            text = HexUtils.bytesToHex(hash);
        }
        return text;
    }

    public final byte[] digest(String algorithm, byte[] data) throws CryptoException {
        try {
            // Null data returns null before MessageDigest.getInstance runs, so an unknown
            // algorithm is only reported when there is data to hash.
            return data == null ? null : MessageDigest.getInstance(algorithm).digest(data);
        } catch (NoSuchAlgorithmException e) {
            Object[] args = {Constants.DIGEST_ALGORITHM};
            String message = String.format(StringTable.get(2552), args);
            throw new CryptoException(message, e);
        }
    }

    /**
     * MessageDigest hashes the concatenation of everything fed to it, so moving bytes between
     * prefix and data leaves the result unchanged; only the overall order prefix, data, suffix,
     * fixed string matters.
     */
    public final byte[] saltedDigest(byte[] prefix, byte[] data, byte[] suffix, String algorithm) throws CryptoException {
        try {
            MessageDigest instance = MessageDigest.getInstance(algorithm);
            // prefix and suffix are optional and skipped when null; data has no such check.
            if (prefix != null) {
                instance.update(prefix);
            }
            instance.update(data);
            if (suffix != null) {
                instance.update(suffix);
            }
            // getBytes() encodes the trailing string with the platform default charset.
            instance.update(StringTable.get(2553).getBytes());
            return instance.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException(Constants.DIGEST_FAILED, e);
        }
    }

    // Keys whose length is not a multiple of 8 are truncated to the nearest multiple.
    public final byte[] hmacSha(byte[] key, byte[] first, byte[] second) throws CryptoException {
        byte[] usedKey;
        // Example: a 20-byte key gives 20 % 8 = 4, so the first 16 bytes are kept. A key shorter
        // than 8 bytes becomes empty, which SecretKeySpec rejects with IllegalArgumentException
        // rather than a CryptoException.
        if (key.length % 8 != 0) {
            int length = key.length - (key.length % 8);
            byte[] truncated = new byte[length];
            System.arraycopy(key, 0, truncated, 0, length);
            usedKey = truncated;
        } else {
            usedKey = key;
        }
        return computeMac(usedKey, first, second);
    }

    /**
     * Computes one MAC over first followed by second, using Constants.MAC_ALGORITHM for both the
     * key spec and the Mac instance; both checked exceptions map to the same MAC_FAILED message.
     */
    private byte[] computeMac(byte[] key, byte[] first, byte[] second) throws CryptoException {
        try {
            String algorithm = Constants.MAC_ALGORITHM;
            SecretKeySpec spec = new SecretKeySpec(key, algorithm);
            Mac instance = Mac.getInstance(algorithm);
            instance.init(spec);
            instance.update(first);
            instance.update(second);
            return instance.doFinal();
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException(Constants.MAC_FAILED, e);
        } catch (InvalidKeyException e2) {
            throw new CryptoException(Constants.MAC_FAILED, e2);
        }
    }

    // Keys whose length is not a multiple of 8 are truncated to the nearest multiple.
    public final byte[] macTruncated(byte[] key, byte[] data) throws CryptoException {
        byte[] usedKey;
        // Same truncation as hmacSha, e.g. a 33-byte key keeps its first 32 bytes.
        if (key.length % 8 != 0) {
            int length = key.length - (key.length % 8);
            byte[] truncated = new byte[length];
            System.arraycopy(key, 0, truncated, 0, length);
            usedKey = truncated;
        } else {
            usedKey = key;
        }
        return computeHmac(usedKey, data);
    }

    /**
     * Delegates to HmacUtil.doHmac256 and maps its two checked exceptions to CryptoException with
     * MAC_FAILED.
     */
    private static byte[] computeHmac(byte[] key, byte[] data) throws CryptoException {
        try {
            byte[] result = HmacUtil.doHmac256(key, data);
            return result;
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException(Constants.MAC_FAILED, e);
        } catch (InvalidKeyException e2) {
            throw new CryptoException(Constants.MAC_FAILED, e2);
        }
    }

    /**
     * primaryTransformation chooses between Constants.CIPHER_TRANSFORMATION and
     * FALLBACK_CIPHER_TRANSFORMATION; no IV or other parameters are passed to init.
     */
    public static byte[] crypt(byte[] data, byte[] key, boolean primaryTransformation, boolean encrypt) throws CryptoException {
        String transformation;
        if (primaryTransformation) {
            transformation = Constants.CIPHER_TRANSFORMATION;
        } else {
            transformation = Constants.FALLBACK_CIPHER_TRANSFORMATION;
        }
        try {
            Cipher instance = Cipher.getInstance(transformation);
            // Mode 1 is Cipher.ENCRYPT_MODE and 2 is Cipher.DECRYPT_MODE; on failure the message
            // joins the transformation, the direction and FAILED_SUFFIX.
            instance.init(encrypt ? 1 : 2, new SecretKeySpec(key, Constants.CIPHER_KEY_ALGORITHM));
            return instance.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new CryptoException(new StringBuilder(transformation).append(encrypt ? Constants.ENCRYPTION : Constants.DECRYPTION).append(Constants.FAILED_SUFFIX).toString(), e);
        }
    }

    /**
     * Like crypt, but always with IV_CIPHER_TRANSFORMATION and an explicit IvParameterSpec, so
     * decryption needs the same iv that was used to encrypt.
     */
    public static byte[] cryptWithIv(boolean encrypt, byte[] data, byte[] key, byte[] iv) throws CryptoException {
        String transformation = Constants.IV_CIPHER_TRANSFORMATION;
        try {
            Cipher instance = Cipher.getInstance(transformation);
            instance.init(encrypt ? 1 : 2, new SecretKeySpec(key, Constants.CIPHER_KEY_ALGORITHM), new IvParameterSpec(iv));
            return instance.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new CryptoException(new StringBuilder(transformation).append(encrypt ? Constants.ENCRYPTION : Constants.DECRYPTION).append(Constants.FAILED_SUFFIX).toString(), e);
        }
    }

    /**
     * Encrypts data to a public key the server sends (X.509 encoded), with the key algorithm and
     * transformation CryptoSession wraps its key material to the server with.
     */
    public final byte[] encrypt(byte[] data, com.google.protobuf.ByteString publicKey) throws CryptoException {
        try {
            // The server key arrives X.509 encoded; a malformed encoding raises
            // InvalidKeySpecException, a GeneralSecurityException, and is rethrown with
            // ErrorMapper's description.
            java.security.PublicKey key = java.security.KeyFactory.getInstance(StringConstants.SERVER_KEY_ALGORITHM)
                    .generatePublic(new java.security.spec.X509EncodedKeySpec(publicKey.toByteArray()));
            Cipher cipher = Cipher.getInstance(StringConstants.SERVER_KEY_TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new CryptoException(ErrorMapper.describe(e), e);
        }
    }

    /**
     * Reports the fixed version string "1".
     */
    public final String getVersion() {
        return Integer.toString(1);
    }

    public final String getUniqueDeviceId(String algorithm) throws CryptoException {
        try {
            // A null algorithm selects identifier 1; otherwise the string is parsed as an index
            // into IntArrays.copyPrefix(2). The identifier's bytes, in the default charset, feed
            // UUID.nameUUIDFromBytes, so the same identifier always yields the same name-based
            // UUID.
            return UUID.nameUUIDFromBytes(this.deviceIdSource.getIdentifier(algorithm == null ? 1 : IntArrays.copyPrefix(2)[Integer.parseInt(algorithm)]).getBytes()).toString();
        } catch (NumberFormatException e) {
            throw new CryptoException(e.getMessage(), e, ErrorCode.clientErrorUniqueDeviceIdInvalidAlgorithm);
        } catch (ArrayIndexOutOfBoundsException e2) {
            throw new CryptoException(e2.getMessage(), e2, ErrorCode.clientErrorUniqueDeviceIdInvalidAlgorithm);
        } catch (SecurityException e3) {
            throw new CryptoException(e3.getMessage(), e3, ErrorCode.clientErrorUniqueDeviceIdAccessFailure);
        }
    }
}
