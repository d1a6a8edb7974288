/*
 * Checks CounterKdf.deriveKey against inputs hashed by hand. The expected input is a zero block
 * the size of the digest output with 3 in its last byte, followed by k and then x. That input is
 * hashed with SHA-256 for the 32-byte derivation and squeezed from SHAKE256 for the 64-byte one.
 */
package com.ixlevan;

import static org.junit.Assert.assertArrayEquals;

import java.security.MessageDigest;
import org.bouncycastle.crypto.digests.SHAKEDigest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The digest registry names its digests from the string table, so this runs with the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CounterKdfTest {

    /**
     * Builds the SHA-256 input as 32 bytes, all zero except byte 31 = 3, then k, then x. With
     * 32-byte k and x that gives 32 + 32 + 32 = 96 bytes.
     */
    private static byte[] input(byte[] k, byte[] x) {
        byte[] in = new byte[32 + k.length + x.length];
        in[31] = 3;
        System.arraycopy(k, 0, in, 32, k.length);
        System.arraycopy(x, 0, in, 32 + k.length, x.length);
        return in;
    }

    @Test
    public void sha256DerivationHashesCounterKeyAndInput() throws Exception {
        byte[] k = new byte[32];
        byte[] x = new byte[32];
        k[0] = 7;
        x[31] = 9;
        byte[] key = new CounterKdf(32, DigestOids.digest).deriveKey(k, x);
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(input(k, x)), key);
    }

    @Test
    public void shake256DerivationUsesTheSpongeAsXof() {
        byte[] k = new byte[64];
        byte[] x = new byte[32];
        k[5] = 1;
        x[0] = 2;
        // The 64-byte derivation uses a 64-byte leading block with 3 at index 63, so the input is
        // 64 + 64 + 32 = 160 bytes.
        byte[] key = new CounterKdf(64, DigestOids.keccak256).deriveKey(k, x);
        byte[] in = new byte[64 + k.length + x.length];
        in[63] = 3;
        System.arraycopy(k, 0, in, 64, k.length);
        System.arraycopy(x, 0, in, 64 + k.length, x.length);
        SHAKEDigest shake = new SHAKEDigest(256);
        shake.update(in, 0, in.length);
        byte[] expected = new byte[64];
        // doFinal with an explicit length squeezes exactly 64 bytes from the XOF, matching the
        // derived key size passed to CounterKdf.
        shake.doFinal(expected, 0, expected.length);
        assertArrayEquals(expected, key);
    }
}
