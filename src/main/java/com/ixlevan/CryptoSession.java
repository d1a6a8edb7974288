package com.ixlevan;

import com.ixlevan.encap.android.client.api.exception.CryptoException;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts EncryptedHttpClient's requests for the server and keeps the key material its reply is
 * read with. Each encrypt draws fresh key material (80 bytes: bytes 16 to 48 key the cipher, 48 to
 * 80 the MAC), encrypts the data under a fresh IV, MACs IV and cipher text, and encrypts the key
 * material to the server's public key (configured as Base64 X.509 text). The algorithm names are
 * the SDK's constants.
 */
public final class CryptoSession {
    public final String serverKeyBase64;
    public byte[] keyMaterial;

    public CryptoSession(String serverKeyBase64) {
        this.serverKeyBase64 = serverKeyBase64;
    }

    /**
     * Returns the IV as sessionKey, the encrypted key material as macKey, the cipher text as ivKey
     * and the MAC as keyData.
     */
    public final KeyBundle encrypt(byte[] data) throws CryptoException, NoSuchAlgorithmException, InvalidKeyException {
        RandomSource random = RandomSource.getInstance();
        byte[] material = random.randomBytes(80);
        byte[] iv = random.randomBytes(16);
        byte[] cipherText = CryptoHelper.cryptWithIv(true, data, ArrayUtils.copyRange(material, 16, 48), iv);
        byte[] mac = HmacUtil.doHmac256(ArrayUtils.copyRange(material, 48, 80), ArrayUtils.concat(iv, cipherText));
        byte[] wrappedKeys;
        try {
            PublicKey serverKey = KeyFactory.getInstance(StringConstants.SERVER_KEY_ALGORITHM)
                    .generatePublic(new X509EncodedKeySpec(Base64Util.decode(serverKeyBase64)));
            Cipher cipher = Cipher.getInstance(StringConstants.SERVER_KEY_TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, serverKey);
            wrappedKeys = cipher.doFinal(material);
        } catch (InvalidKeyException | NoSuchAlgorithmException e) {
            throw e;
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new CryptoException(ErrorMapper.describe(e), e);
        }
        keyMaterial = material;
        return new KeyBundle(iv, wrappedKeys, cipherText, mac);
    }
}
