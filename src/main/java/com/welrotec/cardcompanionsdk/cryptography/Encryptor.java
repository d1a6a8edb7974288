/*
 * Turns key blobs and ciphertexts into usable keys and values, and back. It decrypts a Base64 key
 * blob with a private key into a SecretKey, decrypts a Base64 captcha payload with that key and
 * re-encodes it, and rebuilds private keys from PKCS#8 bytes and public keys from Base64 X.509
 * text. It also encrypts a PIN under a public key and unmasks values XORed with the hex SHA-256 of
 * a shared-secret string. Five of the seven public methods report checked crypto failures as null
 * rather than throwing. All algorithm and transformation names come from the string table.
 */
package com.welrotec.cardcompanionsdk.cryptography;

import android.util.Base64;

import app.nativebridge.StringTable;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

public class Encryptor {

    // Opaque control-flow state, updated on every call.
    private static int flowCounter;
    private static int flowMirror;

    static {
        StringTable.register(Encryptor.class, 169);
    }

    public static SecretKey decryptAESByRSAKey(String serkAESBase64, PrivateKey privKey){
        SecretKey secretKey;
        try {
            Cipher cipher = Cipher.getInstance(StringTable.lookup(5566));
            cipher.init(Cipher.DECRYPT_MODE, privKey);
            // The blob is Base64-decoded before decryption. Malformed Base64 throws
            // IllegalArgumentException, which the catch does not cover.
            byte[] rawKey = cipher.doFinal(Base64.decode(serkAESBase64.getBytes(), Base64.DEFAULT));
            // The decrypted bytes become the key as-is, so its length is whatever was encrypted.
            secretKey = new SecretKeySpec(rawKey,0,rawKey.length,StringTable.lookup(5567));
        } catch (NoSuchAlgorithmException | NoSuchPaddingException |
                InvalidKeyException | IllegalBlockSizeException |
                BadPaddingException e) {
            return null;
        }
        flowCounter = (flowMirror + 7) % 128;
        return secretKey;
    }

    public static String decryptImageByAES(SecretKey secretKey, String capt)
    {
        // Both branches decrypt identically and differ only in output encoding: NO_PADDING drops
        // trailing '=' while DEFAULT keeps it. The branch depends on the parity of flowMirror +
        // 91; for example, flowMirror 0 gives 91, which is odd and selects NO_PADDING.
        int step = flowMirror + 91;
        flowCounter = step % 128;
        String transformation = StringTable.lookup(5569);
        String base64DecCapt;
        try {
            if (step % 2 != 0){
                Cipher cipher = Cipher.getInstance(transformation);
                cipher.init(Cipher.DECRYPT_MODE, secretKey);
                byte[] imgBytes = cipher.doFinal(Base64.decode(capt.getBytes(), Base64.DEFAULT));
                base64DecCapt = Base64.encodeToString(imgBytes, Base64.NO_PADDING);
            } else {
                Cipher cipher = Cipher.getInstance(transformation);
                cipher.init(Cipher.DECRYPT_MODE, secretKey);
                byte[] imgBytes = cipher.doFinal(Base64.decode(capt.getBytes(), Base64.DEFAULT));
                base64DecCapt = Base64.encodeToString(imgBytes,Base64.DEFAULT);
            }
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException e) {
            return null;
        }
        return base64DecCapt;
        }

    public static PrivateKey getPrivateKeyFromBytes(byte[] privateRsaBytes) {
        PrivateKey privateRsa;
        try {
            // Expects DER PKCS#8 bytes. KeyGeneration.getPrivateRsa returns Key.getEncoded(),
            // which is this form for standard JCA private keys.
            PKCS8EncodedKeySpec ks = new PKCS8EncodedKeySpec(privateRsaBytes);
            KeyFactory kf = KeyFactory.getInstance(StringTable.lookup(5571));
            privateRsa = kf.generatePrivate(ks);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            return null;
        }
        int step = flowMirror + 53;
        flowCounter = step % 128;
        return privateRsa;
    }

    public static PublicKey getPublicKeyFromString(String encodedPublicKey) {
        PublicKey pubKey = null;
        try {
            // Inverse of KeyGeneration.getPublicRsa, which Base64-encodes a public key's X.509
            // encoding. Newlines inserted by DEFAULT encoding are tolerated on decode.
            byte[] encPubKey = Base64.decode(encodedPublicKey.getBytes(), Base64.DEFAULT);
            X509EncodedKeySpec x509 = new X509EncodedKeySpec(encPubKey);
            pubKey = KeyFactory
                    .getInstance(StringTable.lookup(5572))
                    .generatePublic(x509);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            return null;
        }
        int step = flowMirror + 99;
        flowCounter = step % 128;
        return pubKey;
    }
    public static String encryptPinByRSAKey(String userPinInput, PublicKey publicKey) {
        flowCounter = (flowMirror + 89) % 128;
        String base64encryptedPIN = "";
        try {
            Cipher cipher = Cipher.getInstance(StringTable.lookup(5570));
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // The PIN is encoded with the default charset, so its plaintext length depends on the
            // characters it contains.
            byte[] secret = cipher.doFinal(userPinInput.getBytes());
            base64encryptedPIN = Base64.encodeToString(secret, Base64.DEFAULT);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException e) {
            // A failure returns null, not the empty initial value, so the empty string is never
            // returned.
            return null;
        }
        int step = flowCounter + 115;
        flowMirror = step % 128;
        return base64encryptedPIN;
    }


    public static SecretKey decryptAESWithSharedSecret(String aesKeyXoredSiSha256, String siValue ){
        // DigestUtils.sha256(String) hashes the UTF-8 bytes. The 64 lowercase hex characters form
        // the pad, which repeats if the decoded input is longer than 64 bytes.
        char[] siValueSha256 = Hex.encodeHex(DigestUtils.sha256(siValue));
        String siValueSha256String = new String(siValueSha256);

        byte[] response = Base64.decode(aesKeyXoredSiSha256, Base64.DEFAULT);

        byte[] responseXorX = CryptoUtils.xor(response, siValueSha256String.getBytes());
        // Undoes CryptoUtils.xorAesKeyWithSharedSecret when siValue equals that BigInteger's
        // toString().
        SecretKey aesKeySK = new SecretKeySpec(responseXorX,0,responseXorX.length,StringTable.lookup(5568));

        int step = flowMirror + 65;
        flowCounter = step % 128;
        return aesKeySK;
        }

    public static String xorWithSharedSecret(String sivSha256, String siValue) throws UnsupportedEncodingException {
        char[] siValueSha256 = Hex.encodeHex(DigestUtils.sha256(siValue));
        String siValueSha256String = new String(siValueSha256);

        byte[] iv = Base64.decode(sivSha256, Base64.DEFAULT);
        // Applies the same unmasking as decryptAESWithSharedSecret, but returns the result as
        // Base64 text instead of a key.
        byte[] encKeyCapt = CryptoUtils.xor(iv, siValueSha256String.getBytes());

        // The charset name comes from the string table. An unknown name throws
        // UnsupportedEncodingException, which is declared here.
        String derEncKeyCapt = new String(Base64.encode(encKeyCapt,Base64.DEFAULT ),StringTable.lookup(5573));
        int step = flowMirror + 81;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            ((Encryptor) null).superHashCode();
            throw null;
        }
        return derEncKeyCapt;
        }

    private int superHashCode() {
        return super.hashCode();
    }
}
