/*
 * Sets up the same ECIES parameters twice, as an EciesSpec for Client and as
 * IESWithCipherParameters with the nonce as IV for BouncyCastle, and passes messages between the
 * two on secp256r1 keys. BouncyCastle encrypts with a fresh ephemeral key for Client to decrypt,
 * Client encrypts with a fixed sender key for BouncyCastle to decrypt, and then Client must refuse
 * a message whose last byte was changed.
 */
package com.ixlevan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import org.bouncycastle.crypto.agreement.ECDHBasicAgreement;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.engines.IESEngine;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.generators.EphemeralKeyPairGenerator;
import org.bouncycastle.crypto.generators.KDF2BytesGenerator;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.IESWithCipherParameters;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.crypto.parsers.ECIESPublicKeyParser;
import org.bouncycastle.jcajce.provider.asymmetric.util.ECUtil;
import org.bouncycastle.jce.spec.IEKeySpec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Client's ECIES (ClientHolder's engine: ECDH, KDF2 and HMAC over SHA-256, AES-CBC) against
 * BouncyCastle's own IESEngine set up the same way, both ways, and a forged tag refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientIesTest {

    /**
     * A new engine per use, since init fixes its mode and keys for the processBlock that follows.
     */
    private static IESEngine bouncyCastle() {
        return new IESEngine(new ECDHBasicAgreement(), new KDF2BytesGenerator(new SHA256Digest()),
            new org.bouncycastle.crypto.macs.HMac(new SHA256Digest()),
            new PaddedBufferedBlockCipher(CBCBlockCipher.newInstance(AESEngine.newInstance())));
    }

    @Test
    public void eciesRoundTripsWithBouncyCastlesIes() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
        g.initialize(new ECGenParameterSpec("secp256r1"));
        KeyPair kp = g.generateKeyPair();
        ECPublicKeyParameters pub = (ECPublicKeyParameters) ECUtil.generatePublicKeyParameter(kp.getPublic());
        ECDomainParameters dp = pub.getParameters();
        byte[] d = {1, 2, 3};
        byte[] e = {4, 5, 6, 7};
        byte[] nonce = new byte[16];
        nonce[5] = 9;
        // d and e are the derivation and encoding vectors, then the MAC and cipher key sizes in
        // bits, and a 16-byte nonce used as the CBC IV; both sides need the same values or their
        // keys and tags differ.
        EciesSpec spec = new EciesSpec(d, e, 128, 128, nonce, false);
        ParametersWithIV bcParams = new ParametersWithIV(new IESWithCipherParameters(d, e, 128, 128), nonce);
        byte[] plain = "a message of some forty bytes or so.....".getBytes("UTF-8");

        ECKeyPairGenerator eg = new ECKeyPairGenerator();
        eg.init(new ECKeyGenerationParameters(dp, new SecureRandom()));
        IESEngine bc = bouncyCastle();
        // The encoder writes the ephemeral public key uncompressed, and BouncyCastle puts it
        // before the ciphertext and tag, where Client has to read it.
        bc.init(pub, bcParams, new EphemeralKeyPairGenerator(eg, k -> ((ECPublicKeyParameters) k).getQ().getEncoded(false)));
        byte[] sealed = bc.processBlock(plain, 0, plain.length);
        Client client = new ClientHolder().client;
        // Decryption needs only the recipient's private key; the sender's key comes from the
        // message.
        client.engineInit(Cipher.DECRYPT_MODE, kp.getPrivate(), spec, null);
        assertArrayEquals(plain, client.engineDoFinal(sealed, 0, sealed.length));

        // Client's own ephemeral keys need the curve registry, whose constants the string table
        // holds; the static-key path (an IESKey of sender and recipient) is taken instead.
        KeyPair sender = g.generateKeyPair();
        client.engineInit(Cipher.ENCRYPT_MODE, new IEKeySpec(sender.getPrivate(), kp.getPublic()), spec, null);
        byte[] fixed = client.engineDoFinal(plain, 0, plain.length);
        bc = bouncyCastle();
        // BouncyCastle decrypts with the recipient's private key and the sender's public key,
        // which give the same ECDH secret Client used.
        bc.init(false, ECUtil.generatePrivateKeyParameter(kp.getPrivate()), ECUtil.generatePublicKeyParameter(sender.getPublic()), bcParams);
        assertArrayEquals(plain, bc.processBlock(fixed, 0, fixed.length));

        // The last byte belongs to the HMAC tag, so the changed message must fail with
        // BadPaddingException instead of decrypting.
        sealed[sealed.length - 1] ^= 1;
        // Client is initialised again for decryption, since its last init set it to encrypt.
        client.engineInit(Cipher.DECRYPT_MODE, kp.getPrivate(), spec, null);
        try {
            client.engineDoFinal(sealed, 0, sealed.length);
            fail();
        } catch (BadPaddingException expected) {
        }
    }
}
