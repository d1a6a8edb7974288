/*
 * Builds a PackedKeyPair from a 68-byte key through its Builder with CipherParams(20, 2,
 * DigestOids.digest). The parsed index and halves are checked against BouncyCastle's XMSS^MT
 * public key for height 20, 2 layers and SHA-256, and the encoding is checked to round-trip. A
 * 65-byte key must be rejected.
 */
package com.ixlevan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.bouncycastle.pqc.crypto.xmss.XMSSMTParameters;
import org.bouncycastle.pqc.crypto.xmss.XMSSMTPublicKeyParameters;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The digest registry names its digests from the string table, so this runs with the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PackedKeyPairTest {

    @Test
    public void keyWithOidPrefixParsesAndEncodesAsBouncyCastle() throws Exception {
        // The layout the assertions assume: a 4-byte big-endian index (here 1), a 32-byte root,
        // then a 32-byte public seed.
        byte[] key = new byte[4 + 32 + 32];
        key[3] = 1;
        for (int i = 4; i < key.length; i++) {
            // Position-based filler so root and seed differ; (byte) (i * 5) wraps modulo 256.
            key[i] = (byte) (i * 5);
        }
        PackedKeyPair.Builder builder = new PackedKeyPair.Builder(new CipherParams(20, 2, DigestOids.digest));
        builder.seed = key;
        PackedKeyPair pair = new PackedKeyPair(builder);

        XMSSMTPublicKeyParameters bc = new XMSSMTPublicKeyParameters.Builder(
                new XMSSMTParameters(20, 2, org.bouncycastle.asn1.nist.NISTObjectIdentifiers.id_sha256))
                .withPublicKey(key).build();
        assertEquals(1, pair.index);
        assertArrayEquals(bc.getRoot(), pair.leftHalf);
        assertArrayEquals(bc.getPublicSeed(), pair.rightHalf);
        assertArrayEquals(key, pair.getEncoded());
    }

    @Test(expected = IllegalArgumentException.class)
    public void keyOfAnotherLengthIsRejected() {
        PackedKeyPair.Builder builder = new PackedKeyPair.Builder(new CipherParams(20, 2, DigestOids.digest));
        // 65 bytes does not match the 4 + 32 + 32 = 68 bytes these parameters take, so the
        // constructor must throw.
        builder.seed = new byte[65];
        new PackedKeyPair(builder);
    }
}
