package com.ixlevan;

import android.content.Context;

/**
 * Keeps the application context the controller was created for; the controller calls init once,
 * before it builds its services.
 */
public final class ContextInitializer {
    public static Context applicationContext;

    public static synchronized void init(Context context) {
        applicationContext = context;
    }
}
