/*
 * Checks a server public key against pins, each an algorithm name and an expected digest. The
 * key's encoded bytes are hashed with each pin's algorithm and compared, and the first match
 * accepts the key.
 */
package com.ixlevan;

import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.logging.Logger;

public final class PinSet {
    public final ArrayList<AlgorithmKey> pins = new ArrayList<AlgorithmKey>();

    static {
        Logger.getLogger(PinSet.class.getName());
    }

    public final boolean matchesPublicKey(PublicKey serverKey) throws NoSuchAlgorithmException {
        if (!this.pins.isEmpty()) {
            byte[] rawServerKey = serverKey.getEncoded();
            Iterator it = this.pins.iterator();
            while (it.hasNext()) {
                AlgorithmKey algorithmKey = (AlgorithmKey) it.next();
                // Each pin is compared in list order, and the search stops at the first equal
                // digest.
                if (Arrays.equals(algorithmKey.encodedKey, DigestFactory.getMessageDigest(algorithmKey.algorithm).digest(rawServerKey))) {
                    return true;
                }
            }
            return false;
        }
        // An empty pin set accepts any key.
        return true;
    }
}
