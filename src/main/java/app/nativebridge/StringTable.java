package app.nativebridge;

// Looks up strings by index in native code.
public class StringTable {

    /**
     * Indices are fixed by the native table, and callers hard-code them.
     */
    public static native String a(int index);

    public static native void a(Class<?> owner, int code);

    // The other names that callers use for the same table and its class registration.
    public static String get(int index) { return a(index); }
    public static String lookup(int index) { return a(index); }
    public static String decode(int index) { return a(index); }
    public static String getString(int index) { return a(index); }
    public static void init(Class<?> owner, int code) { a(owner, code); }
    public static void initClass(Class<?> owner, int code) { a(owner, code); }
    public static void initFields(Class<?> owner, int code) { a(owner, code); }
    public static void initialize(Class<?> owner, int code) { a(owner, code); }
    public static void load(Class<?> owner, int code) { a(owner, code); }
    public static void register(Class<?> owner, int code) { a(owner, code); }
}
