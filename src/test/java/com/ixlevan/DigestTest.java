/*
 * Checks Sha1Digest and Sha512Digest against the JDK's MessageDigest when input arrives through
 * mixed update and updateByte calls. copy() must snapshot a mid-stream state that finishes
 * independently to the same hash, and a finished digest must start over.
 */
package com.ixlevan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.security.MessageDigest;
import org.junit.Test;

public class DigestTest {

    @Test
    public void matchesJdkAcrossSplitUpdatesAndCopies() throws Exception {
        // The 1000 bytes span many 64-byte SHA-1 blocks. The split points 3, 4 and 504 fall inside
        // blocks, so bytes buffered between calls are exercised.
        byte[] data = new byte[1000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 31 + 7);
        }
        Sha1Digest d = new Sha1Digest();
        d.update(data, 0, 3);
        d.updateByte(data[3]);
        d.update(data, 4, 500);
        // The copy is taken after 504 bytes. It must not share state with d, or finishing d first
        // would change what the copy produces.
        CopyableDigest mid = d.copy();
        d.update(data, 504, data.length - 504);
        byte[] out = new byte[20];
        // doFinal returns the number of bytes written: 20 for SHA-1.
        assertEquals(20, d.doFinal(0, out));
        assertArrayEquals(MessageDigest.getInstance("SHA-1").digest(data), out);

        // The copy goes on from where it was taken; the finished digest starts over.
        Sha1Digest resumed = (Sha1Digest) mid;
        resumed.update(data, 504, data.length - 504);
        byte[] out2 = new byte[20];
        resumed.doFinal(0, out2);
        assertArrayEquals(out, out2);
        // A zero-length update after doFinal must yield the SHA-1 of empty input, which shows
        // doFinal reset the digest.
        d.update(data, 0, 0);
        d.doFinal(0, out);
        assertArrayEquals(MessageDigest.getInstance("SHA-1").digest(new byte[0]), out);
    }

    @Test
    public void sha512MatchesJdkAcrossBlocksAndCopies() throws Exception {
        // 777 bytes cover six full 128-byte SHA-512 blocks plus a 9-byte tail. The split at 306
        // falls inside the third block.
        byte[] data = new byte[777];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 13 + 1);
        }
        Sha512Digest d = new Sha512Digest();
        d.update(data, 0, 5);
        d.updateByte(data[5]);
        d.update(data, 6, 300);
        Sha512Digest mid = (Sha512Digest) d.copy();
        d.update(data, 306, data.length - 306);
        byte[] out = new byte[64];
        assertEquals(64, d.doFinal(0, out));
        assertArrayEquals(MessageDigest.getInstance("SHA-512").digest(data), out);
        mid.update(data, 306, data.length - 306);
        byte[] out2 = new byte[64];
        mid.doFinal(0, out2);
        assertArrayEquals(out, out2);
    }
}
