/*
 * Checks BufferedCipher over Authenticator and Transport against the JDK's AES/CBC/PKCS5Padding
 * with a zero IV: encryption must match byte for byte, decryption restore the text, and a damaged
 * last byte end in EncapException.
 */
package com.ixlevan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;

public class BufferedCipherTest {

    /**
     * Sizes the output with getOutputSize; doFinal then writes from offset n, after what
     * processBytes wrote, and the array is cut to the total count.
     */
    private static byte[] run(BufferedCipher c, byte[] in) throws Exception {
        byte[] out = new byte[c.getOutputSize(in.length)];
        int n = c.processBytes(in, 0, in.length, out);
        n += c.doFinal(n, out);
        return Arrays.copyOf(out, n);
    }

    @Test
    public void aesCbcWithPaddingMatchesJdkBothWays() throws Exception {
        byte[] key = new byte[16];
        key[1] = 3;
        // 33 bytes pad to 48, three AES blocks.
        byte[] plain = "thirty-three bytes of plain text!".getBytes("UTF-8");
        Cipher jdk = Cipher.getInstance("AES/CBC/PKCS5Padding");
        jdk.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
        byte[] expected = jdk.doFinal(plain);

        BufferedCipher c = new BufferedCipher(new Authenticator(new Transport()));
        c.init(true, new KeyParameter(key));
        byte[] sealed = run(c, plain);
        assertArrayEquals(expected, sealed);

        c.init(false, new KeyParameter(key));
        assertArrayEquals(plain, run(c, sealed));

        // Flipping a bit of the last ciphertext byte garbles the whole last decrypted block, so
        // its padding check fails.
        sealed[sealed.length - 1] ^= 1;
        c.init(false, new KeyParameter(key));
        try {
            run(c, sealed);
            fail("corrupted padding accepted");
        } catch (EncapException expectedFailure) {
        }
    }
}
