package com.ixlevan;

public final class ReflectiveInvoker {
    // Calls a static (String, String) method looked up by name; null when it cannot be reached.
    public static String invokeStringMethod(String str) {
        try {
            Class cls = Class.forName(Constants.CLASS_NAME);
            return (String) cls.getMethod(Constants.METHOD_NAME, new Class[]{String.class, String.class}).invoke(cls, new Object[]{str, null});
        } catch (ReflectiveOperationException unused) {
            return null;
        }
    }
}
