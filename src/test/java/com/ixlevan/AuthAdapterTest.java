/*
 * Checks that AuthAdapter over Digest yields the same 80 bytes as BouncyCastle's KDF2 over SHA-256
 * for the same secret and iv.
 */
package com.ixlevan;

import static org.junit.Assert.assertArrayEquals;

import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.generators.KDF2BytesGenerator;
import org.bouncycastle.crypto.params.KDFParameters;
import org.junit.Test;

public class AuthAdapterTest {

    @Test
    public void derivesAsBouncyCastlesKdf2OverMoreThanOneBlock() {
        byte[] shared = new byte[32];
        byte[] iv = {1, 2, 3};
        shared[0] = 9;
        AuthAdapter kdf = new AuthAdapter(new Digest());
        kdf.init(shared, iv);
        // 80 bytes span more than one 32-byte SHA-256 output: KDF2 hashes secret, a counter from 1
        // and the iv three times and keeps 32, 32 and 16 bytes, so the counter's step is tested.
        byte[] out = new byte[80];
        kdf.generateBytes(out, 0, out.length);

        KDF2BytesGenerator bc = new KDF2BytesGenerator(new SHA256Digest());
        bc.init(new KDFParameters(shared, iv));
        byte[] expected = new byte[80];
        bc.generateBytes(expected, 0, expected.length);
        assertArrayEquals(expected, out);
    }
}
