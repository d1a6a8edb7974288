package com.ixlevan;

import android.content.Context;

/** The package name of the application the context belongs to. */
public final class AppContextReader {
    public static String read(Context context) {
        return context.getApplicationContext().getPackageName();
    }
}
