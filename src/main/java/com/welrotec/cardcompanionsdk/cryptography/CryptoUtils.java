/*
 * Provides elliptic-curve and symmetric helpers. They rebuild a peer EC public key from decimal
 * coordinates, test whether a key's point satisfies the curve equation, and run key agreement into
 * a non-negative BigInteger. They also encrypt text to Base64 and mask a secret key's bytes with
 * the hex SHA-256 of a shared-secret value. The types chain: stringToPublicKey yields a PublicKey
 * for checkECKeyOnECcurve and computeSharedSecret, and the BigInteger from computeSharedSecret
 * fits xorAesKeyWithSharedSecret. xor is the byte primitive behind the masking.
 */
package com.welrotec.cardcompanionsdk.cryptography;

import android.util.Base64;

import app.nativebridge.StringTable;

import com.welrotec.cardcompanionsdk.enums.ErrorsEnum;
import com.welrotec.cardcompanionsdk.util.ProcessException;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.ECKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.EllipticCurve;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyAgreement;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

public class CryptoUtils {

    // Opaque control-flow state, updated on every call.
    private static int flowCounter;
    private static final BigInteger curvePrime;
    private static int flowMirror;

    static {
        StringTable.register(CryptoUtils.class, 92);
        // Parsed once as hex at class load. Every on-curve check reduces modulo this value, not a
        // prime read from the key's own curve.
        curvePrime = new BigInteger(StringTable.lookup(2326), 16);
        int step = flowCounter + 35;
        flowMirror = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    public static byte[] xor(byte[] a, byte[] b) {
        // The output has a's length, and b repeats cyclically through idx % b.length. For example,
        // a 5-byte a with a 2-byte b uses b[0], b[1], b[0], b[1], b[0]. An empty a returns an
        // empty array. An empty b with a non-empty a throws ArithmeticException.
        byte[] c = new byte[a.length];
        flowMirror = (flowCounter + 97) % 128;
        for(int idx = 0; idx < a.length; idx++) {
            flowMirror = (flowCounter + 59) % 128;
            c[idx] = (byte) (a[idx] ^ b[idx % b.length]);
        }
        int step = flowCounter + 117;
        flowMirror = step % 128;
        if (step % 2 == 0) {
            int fault = 24 / 0;
        }
        return c;
    }

    public static PublicKey stringToPublicKey(String stX, String stY, KeyPair keyPairAlice) {
        // Coordinates are parsed as base-10 strings. A non-numeric string throws
        // NumberFormatException, which the catch below does not handle.
        BigInteger x = new BigInteger(stX);
        BigInteger y = new BigInteger(stY);
        ECPoint w = new ECPoint(x,y);
        PublicKey pubKey = null;
        try {
            // The peer point borrows the domain parameters of keyPairAlice's public key, so both
            // keys must lie on the same curve. A non-EC key fails this cast with
            // ClassCastException.
            ECParameterSpec params = ((ECKey)keyPairAlice.getPublic()).getParams();
            ECPublicKeySpec keySpec = new ECPublicKeySpec(w, params);
            pubKey = KeyFactory.getInstance(StringTable.lookup(2329)).generatePublic(keySpec);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            // Algorithm or key-spec failures return null rather than throwing, so callers must
            // check the result.
            return null;
        }
        flowMirror = (flowCounter + 21) % 128;
        return pubKey;
    }

    public static boolean checkECKeyOnECcurve(PublicKey key) {
        flowMirror = (flowCounter + 69) % 128;
        ECPublicKey  pub = (ECPublicKey) key;
        ECParameterSpec ecps = ((ECKey)key).getParams();
        EllipticCurve ec = ecps.getCurve();
        BigInteger elementA = ec.getA();
        BigInteger elementB = ec.getB();

        ECPoint point = pub.getW();
        BigInteger xP = point.getAffineX();
        BigInteger yP = point.getAffineY();

        // Tests y² ≡ x³ + a·x + b (mod p), with a and b taken from the key's curve and p from
        // curvePrime. For example, with a=2, b=3, p=97 and the point (3,6), the left side is 36
        // and the right side is 27+6+3=36, so the point is on the curve.
        BigInteger left = yP.multiply(yP).mod(curvePrime);
        BigInteger right = xP.multiply(xP).multiply(xP).add(elementA.multiply(xP)).add(elementB).mod(curvePrime);
        boolean onCurve = left.equals(right);
        int step = flowCounter + 53;
        flowMirror = step % 128;
        if (step % 2 == 0) {
            ((CryptoUtils) null).superHashCode();
            throw null;
        }
        return onCurve;
    }

    public static BigInteger computeSharedSecret(KeyPair keyPairAlice, PublicKey pubKey) throws ProcessException {
        BigInteger sharedSecretBI;
        try {
            KeyAgreement keyAgreement = KeyAgreement.getInstance(StringTable.lookup(2327));
            keyAgreement.init(keyPairAlice.getPrivate());
            keyAgreement.doPhase(pubKey, true);

            byte sharedSecret[] = keyAgreement.generateSecret();

            byte signBit[] = new byte [1];
            // The expression evaluates to 0, since (127|-34) and (93|-66) are both -1 and XOR to
            // 0. That 0 becomes a leading byte that forces the BigInteger to be non-negative.
            signBit[0] = (((70 & 91) ^ -1) &
                    (((49 | 111) | ((49 & 111) ^ -1)) ^ ((89 | 69) | ((89 & 69)
                            ^ -1))) & (((24 ^ 50) | (24 & 50)) ^ -1));
            // Arrays.copyOf pads with zeros, and arraycopy fills bytes 1..n. For example, the
            // secret {0xFF} becomes {0x00, 0xFF}, which reads as 255 rather than -1.
            byte[] resultBytes = Arrays.copyOf(signBit, sharedSecret.length + 1 );
            System.arraycopy(sharedSecret, 0, resultBytes, 1, sharedSecret.length);

            sharedSecretBI = new BigInteger(resultBytes);
        } catch (NoSuchAlgorithmException e) {
            // Both checked failures map to the same error code. Unchecked errors from doPhase
            // propagate unchanged.
            throw new ProcessException(ErrorsEnum.SHARED_SECRET_COMPUTATION_ISSUE);
        } catch (InvalidKeyException e) {
            throw new ProcessException(ErrorsEnum.SHARED_SECRET_COMPUTATION_ISSUE);
        }
        int step = flowCounter + 93;
        flowMirror = step % 128;
        if (step % 2 == 0) {
            int fault = 6 / 0;
        }
        return sharedSecretBI;
        }

    public static String encryptValueUnderAES(SecretKey secKey, String message)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance(StringTable.lookup(2328));
        cipher.init(Cipher.ENCRYPT_MODE, secKey);
        // The cipher transformation comes from the string table. getBytes() uses the platform
        // default charset, which is UTF-8 on Android.
        byte[] encryptedTextBytes = cipher.doFinal(message.getBytes());
        // Base64.DEFAULT wraps lines and ends with a newline, so the returned text contains line
        // breaks.
        String encryptedText = new String(Base64.encode(encryptedTextBytes, Base64.DEFAULT ));
        flowCounter = (flowMirror + 59) % 128;
        return encryptedText;
    }

    public static String xorAesKeyWithSharedSecret(BigInteger siValue, SecretKey secretKey) {
        // Hashes the decimal text of siValue and uses the 64 lowercase hex characters as the XOR
        // pad, not the raw 32 digest bytes. A 16-byte key is therefore masked by only the first 16
        // hex characters.
        String sivSha256String = new String(Hex.encodeHex(DigestUtils.sha256((siValue.toString()))));

        // Encryptor.decryptAESWithSharedSecret reverses this when it is given the same decimal
        // string, because XOR with the same pad restores the key bytes.
        String xorOutput = new String(Base64.encode(xor(secretKey.getEncoded(), sivSha256String.getBytes()), Base64.DEFAULT ));
        flowCounter = (flowMirror + 103) % 128;
        return xorOutput;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
