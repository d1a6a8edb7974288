package app.nativebridge;

// Looks up strings by index in native code.
public class StringTable {

    /**
     * Indices are fixed by the native table, and callers hard-code them.
     */
    public static native String a(int index);

    public static native void a(Class<?> owner, int code);
}
