package com.ixlevan;

import static org.junit.Assert.assertArrayEquals;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** HMac loads block lengths from the string table, so it runs with the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HMacTest {

    private static byte[] jdk(byte[] key, byte[] msg) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(msg);
    }

    @Test
    public void hmacSha256MatchesJdkForShortAndLongKeysAndReuse() throws Exception {
        byte[] msg = "the quick brown fox".getBytes("UTF-8");
        for (byte[] key : new byte[][] {new byte[20], new byte[100]}) {
            key[0] = 1;
            HMac mac = new HMac(new Digest());
            mac.init(new KeyParameter(key));
            byte[] out = new byte[mac.getDigestSize()];
            mac.update(msg, 0, msg.length);
            mac.doFinal(out);
            assertArrayEquals(jdk(key, msg), out);
            // After doFinal the MAC is ready for the next message under the same key.
            mac.update(msg, 0, 3);
            mac.doFinal(out);
            assertArrayEquals(jdk(key, new byte[] {msg[0], msg[1], msg[2]}), out);
        }
    }
}
