/*
 * Wraps the native-backed controllers from AndroidControllerFactory in LoggingController and
 * caches them: one instance for the default storage and one per storage name in a map. Both
 * getters synchronize on the class, so the checks and stores do not race, and the default instance
 * is kept apart from the named ones.
 */
package com.ixlevan.encap.android.client.api;

import android.content.Context;

import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;
import com.ixlevan.encap.android.client.internal.LoggingController;

import java.util.concurrent.ConcurrentHashMap;

public abstract class AndroidLoggingControllerFactory
{
    private static final ConcurrentHashMap<String, Controller> instances;
    private static Controller instance;
    
    public static synchronized Controller getInstance(final Context context) throws ErrorCodeException {
        if (AndroidLoggingControllerFactory.instance == null) {
            AndroidLoggingControllerFactory.instance = new LoggingController(AndroidControllerFactory.getInstance(context));
        }
        return AndroidLoggingControllerFactory.instance;
    }
    
    public static synchronized Controller getInstance(final Context context, final String s) throws ErrorCodeException {
        // The native lookup and the wrapper are built on every call, but only the first one stored
        // for a name is kept and returned.
        AndroidLoggingControllerFactory.instances.putIfAbsent(s, new LoggingController(AndroidControllerFactory.getInstance(context, s)));
        return AndroidLoggingControllerFactory.instances.get(s);
    }
    
    static {
        instances = new ConcurrentHashMap<String, Controller>();
    }
}
