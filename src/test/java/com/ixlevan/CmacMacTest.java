/*
 * Checks the project's CmacMac against BouncyCastle's AES CMAC with a 128-bit tag. One initialised
 * CmacMac is reused for messages of 0, 5, 16, 40 and 64 bytes, so padded and whole final blocks
 * are both covered, along with the state left by each doFinal.
 */
package com.ixlevan;

import static org.junit.Assert.assertArrayEquals;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.macs.CMac;
import org.junit.Test;

public class CmacMacTest {

    /**
     * Builds the reference tag with a fresh BouncyCastle CMac on every call: AES with a 128-bit
     * MAC size, so the output fills the 16-byte buffer exactly.
     */
    private static byte[] bc(byte[] key, byte[] msg) {
        CMac mac = new CMac(AESEngine.newInstance(), 128);
        mac.init(new org.bouncycastle.crypto.params.KeyParameter(key));
        mac.update(msg, 0, msg.length);
        byte[] out = new byte[16];
        mac.doFinal(out, 0);
        return out;
    }

    @Test
    public void aesCmacMatchesBouncyCastleForPartialAndWholeLastBlocks() {
        byte[] key = new byte[16];
        key[3] = 42;
        CmacMac mac = new CmacMac(new Transport(), 128);
        mac.init(new KeyParameter(key));
        // Lengths 16 and 64 end on a whole 16-byte block, while 0, 5 and 40 do not. The same mac
        // object serves every length, so each doFinal must leave it ready for the next message.
        for (int len : new int[] {0, 5, 16, 40, 64}) {
            byte[] msg = new byte[len];
            for (int i = 0; i < len; i++) {
                msg[i] = (byte) (i + len);
            }
            mac.update(msg, 0, len);
            byte[] out = new byte[16];
            mac.doFinal(out);
            assertArrayEquals("length " + len, bc(key, msg), out);
        }
    }
}
