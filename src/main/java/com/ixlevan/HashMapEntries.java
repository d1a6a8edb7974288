/*
 * Stores a new CipherParams built from sigVer, rc and params under modeIdentifier, replacing any
 * existing entry.
 */
package com.ixlevan;

import java.util.HashMap;

public final class HashMapEntries {

    public static void putEntry(int sigVer, int rc, CurveIdentifier params, HashMap aesCbcParams, Integer modeIdentifier) {
        aesCbcParams.put(modeIdentifier, new CipherParams(sigVer, rc, params));
    }

}
