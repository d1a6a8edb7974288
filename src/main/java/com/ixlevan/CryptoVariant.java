/*
 * Maps a key built from a name, a bit size and a level to one of four fixed CryptoVariant entries.
 * The static block fills the map once and then wraps it as unmodifiable. find builds the same key
 * with makeKey and returns the matching entry. toString gives the variant's name.
 */
package com.ixlevan;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class CryptoVariant {
    public static final Map<String, CryptoVariant> variants;

    static {
        final HashMap<String, CryptoVariant> map = new HashMap<String, CryptoVariant>();
        // Two entries use bit size 32 with level 67, and two use 64 with 131. The constructor
        // accepts the integer second argument but does not store it.
        map.put(makeKey(app.nativebridge.StringTable.a(3244), 32, 67), new CryptoVariant(app.nativebridge.StringTable.a(3245), 0x01000001));
        map.put(makeKey(app.nativebridge.StringTable.a(3246), 64, 131), new CryptoVariant(app.nativebridge.StringTable.a(3247), 0x02000002));
        map.put(makeKey(app.nativebridge.StringTable.a(3248), 32, 67), new CryptoVariant(app.nativebridge.StringTable.a(3249), 0x03000003));
        map.put(makeKey(app.nativebridge.StringTable.a(3250), 64, 131), new CryptoVariant(app.nativebridge.StringTable.a(3251), 0x04000004));
        variants = Collections.unmodifiableMap(map);
    }

    public final String name;

    public CryptoVariant(String name, int encodedValue) {
        this.name = name;
    }

    public static CryptoVariant find(String cipherFactory, int bitSize, int securityLevel) {
        if (cipherFactory == null) {
            throw new NullPointerException(app.nativebridge.StringTable.a(3252));
        }
        // Returns null for any combination that is not registered.
        return variants.get(makeKey(cipherFactory, bitSize, securityLevel));
    }

    public static String makeKey(String cipherFactory, int bitSize, int securityLevel) {
        if (cipherFactory == null) {
            throw new NullPointerException(app.nativebridge.StringTable.a(3255));
        }
        // The key joins the three parts with two table separators. A lookup only hits when find
        // gets exactly the name, size and level registered above.
        return cipherFactory + app.nativebridge.StringTable.a(3253) + bitSize + app.nativebridge.StringTable.a(3254) + securityLevel;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
