/*
 * Holds a thread-local slot, a set of registered keys and a key-to-value registry. The two
 * collection fields are volatile, so a newly assigned collection is visible to other threads.
 */
package com.ixlevan;

import app.nativebridge.StringTable;

import java.util.HashMap;
import java.util.HashSet;

public final class ThreadState implements ConfigurationHolder {
    public final ThreadLocal threadLocal;
    public volatile HashSet registeredKeys;
    public volatile HashMap registry;

    public ThreadState() {
        threadLocal = new ThreadLocal();
        new ThreadLocal();
        registeredKeys = new HashSet();
        registry = new HashMap();
    }

    static {
        // Creates six FingerprintPermission objects from table strings when the class loads and
        // keeps no references to them, so any effect comes from their constructors.
        new FingerprintPermission(StringTable.decode(3379));
        new FingerprintPermission(StringTable.decode(3380));
        new FingerprintPermission(StringTable.decode(3381));
        new FingerprintPermission(StringTable.decode(3382));
        new FingerprintPermission(StringTable.decode(3383));
        new FingerprintPermission(StringTable.decode(3384));
    }
}
