/*
 * Creates key material: a 2048-bit key pair stored in a map under two string-table names, an EC
 * key pair on a named curve, and a 128-bit symmetric key. Two accessors read a Map<String, Key>
 * and return a private key's encoded bytes or a public key's encoded bytes as Base64 text. Those
 * outputs are the forms that Encryptor.getPrivateKeyFromBytes and Encryptor.getPublicKeyFromString
 * parse.
 */
package com.welrotec.cardcompanionsdk.cryptography;

import android.util.Base64;

import app.nativebridge.StringTable;

import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.spec.ECGenParameterSpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class KeyGeneration {

    // Opaque control-flow state, updated on every call.
    private static int flowCounter;
    private static int flowMirror;

    static {
        StringTable.register(KeyGeneration.class, 240);
    }

    public static Map<String, Key> initRSAKeys() throws NoSuchAlgorithmException {
        KeyPairGenerator keyGen = KeyPairGenerator.getInstance(StringTable.lookup(7888));
        // Sets the modulus size to 2048 bits.
        keyGen.initialize(2048);
        KeyPair pair = keyGen.generateKeyPair();

        Map<String, Key> keys = new HashMap<String,Key> ();
        keys.put(StringTable.lookup(7889), pair.getPublic());
        keys.put(StringTable.lookup(7890), pair.getPrivate());
        flowCounter = (flowMirror + 101) % 128;
        return keys;
    }

    public static byte[] getPrivateRsa(Map<String, Key> rsaKeys) {
        int step = flowCounter + 11;
        flowMirror = step % 128;
        // A missing entry makes privateKey null, so the getEncoded call below throws
        // NullPointerException.
        Key privateKey = rsaKeys.get(StringTable.lookup(7886));
        if (step % 2 == 0) {
            privateKey.getEncoded();
        }
        byte[] encodedPrivate = privateKey.getEncoded();
        flowCounter = (flowMirror + 73) % 128;
        return encodedPrivate;
        }

    public static String getPublicRsa(Map<String, Key> rsaKeys) {
        byte[] encodedPublic = rsaKeys.get(StringTable.lookup(7887)).getEncoded();

        // DEFAULT encoding adds line breaks, which Encryptor.getPublicKeyFromString accepts when
        // decoding.
        String b64publicRsa = new String(Base64.encode(encodedPublic, Base64.DEFAULT));
        flowMirror = (flowCounter + 39) % 128;
        return b64publicRsa;
        }

    public static KeyPair buildECDHKeys() {
        KeyPair newEcdhKeypair;
        try {
            KeyPairGenerator kpg = KeyPairGenerator.getInstance(StringTable.lookup(7883));
            // The curve name comes from the string table. An unknown algorithm or curve returns
            // null instead of throwing.
            kpg.initialize(new ECGenParameterSpec(StringTable.lookup(7884)));
            newEcdhKeypair = kpg.genKeyPair();

        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException e) {
            return null;
        }

        flowMirror = (flowCounter + 95) % 128;
        return newEcdhKeypair;
    }

    public static SecretKey generateAesKey() throws NoSuchAlgorithmException
    {
        int step = flowCounter + 109;
        flowMirror = step % 128;
        String algorithm = StringTable.lookup(7885);
        KeyGenerator kg;
        if (step % 2 != 0) { kg = KeyGenerator.getInstance(algorithm);
            // Both branches request the same 128-bit (16-byte) key. When masked by
            // CryptoUtils.xorAesKeyWithSharedSecret, such a key uses the first 16 hex characters
            // of the pad.
            kg.init(128);
        } else { kg = KeyGenerator.getInstance(algorithm);
            kg.init(128);
        }
        SecretKey sk = kg.generateKey();
        flowCounter = (flowMirror + 83) % 128;
        return sk;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
