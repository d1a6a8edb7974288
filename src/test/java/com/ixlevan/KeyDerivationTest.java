/*
 * Checks that KeyDerivation, given parameter set 5, security level 1, index 3, a 16-byte
 * identifier and a 32-byte seed, produces the same public key encoding as BouncyCastle's LMS key
 * (SHA-256, n32, h5, OTS w1) built from the same values. It also checks that encodings parse back
 * to equal objects with equal hash codes.
 */
package com.ixlevan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.bouncycastle.pqc.crypto.lms.LMOtsParameters;
import org.bouncycastle.pqc.crypto.lms.LMSPrivateKeyParameters;
import org.bouncycastle.pqc.crypto.lms.LMSigParameters;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The digest registry names its digests from the string table, so this runs with the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class KeyDerivationTest {

    /**
     * 3 and 32 sit in the same positions as q and maxQ in the LMSPrivateKeyParameters call below,
     * with the same identifier and seed.
     */
    private static KeyDerivation key(byte[] id, byte[] seed) {
        return new KeyDerivation(ParameterSetSpec.PARAMETER_SETS_BY_ID.get(5), SecurityLevel.LEVELS_BY_ID.get(1), 3, id, 32, seed);
    }

    /**
     * Deterministic filler where byte i is (i * step + 1) truncated to 8 bits; for example, step 7
     * gives 1, 8, 15, 22 and so on.
     */
    private static byte[] bytes(int n, int step) {
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) {
            b[i] = (byte) (i * step + 1);
        }
        return b;
    }

    @Test
    public void publicKeyIsBouncyCastlesLmsPublicKey() throws Exception {
        byte[] id = bytes(16, 7);
        byte[] seed = bytes(32, 3);
        LMSPrivateKeyParameters bc = new LMSPrivateKeyParameters(LMSigParameters.lms_sha256_n32_h5,
                LMOtsParameters.sha256_n32_w1, 3, id, 32, seed);
        // Compares encodings only, so any difference in the derived public key's bytes fails the
        // test.
        assertArrayEquals(bc.getPublicKey().getEncoded(), key(id, seed).getKey().getEncoded());
    }

    @Test
    public void encodingsParseBackToEqualKeys() throws Exception {
        KeyDerivation k = key(bytes(16, 5), bytes(32, 9));
        // Round-trips both the outer KeyDerivation encoding and the derived key's own encoding.
        assertEquals(k, KeyDerivation.parse(k.getEncoded()));
        assertEquals(k.getKey(), EncodedKey.decode(k.getKey().getEncoded()));
        // Equal keys hash alike whether or not one has derived its key.
        assertEquals(k.hashCode(), KeyDerivation.parse(k.getEncoded()).hashCode());
    }
}
