/*
 * Hands out Controller instances that come from native code, either the default one or one tied to
 * a named secure storage. Both getters are static synchronized, so calls are serialized on the
 * class before they reach the native methods.
 */
package com.ixlevan.encap.android.client.api;

import android.content.Context;

import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;

public abstract class AndroidControllerFactory
{
    private static native Controller getNativeInstance(final Context context) throws ErrorCodeException;
    
    private static native Controller getNativeInstanceByName(final Context context, final String name) throws ErrorCodeException;
    
    public static synchronized Controller getInstance(final Context context) throws ErrorCodeException {
        return getNativeInstance(context);
    }
    
    public static synchronized Controller getInstance(final Context context, final String secureStorageName) throws ErrorCodeException {
        return getNativeInstanceByName(context, secureStorageName);
    }
}
