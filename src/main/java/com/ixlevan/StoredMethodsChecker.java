package com.ixlevan;

import com.ixlevan.encap.android.client.api.AuthMethod;
import com.ixlevan.encap.android.client.api.exception.IntegrityViolatedException;
import com.ixlevan.encap.android.client.api.exception.PersistentStorageException;

import java.util.ArrayList;

/**
 * Whether a method is activated: whether it is among the activated methods' names stored under
 * the auth methods key.
 */
public final class StoredMethodsChecker {

    public static boolean isMethodStored(AuthMethod method, PrefsStoreAdapter storage) throws PersistentStorageException, IntegrityViolatedException {
        String key = StringConstants.KEY_AUTH_METHODS;
        return storage.contains(key) && AuthMethod.createAuthMethods(new ArrayList<>(storage.getStringSet(key))).contains(method);
    }
}
