package app.nativebridge;

public class ProxyLauncher {

    /**
     * The full file name, including the lib prefix and .so suffix, goes to native code.
     */
    private static String libraryName = "libjni_proxy_launcher.so";

    public static void load(String token) {
        a(libraryName, token);
    }

    private static native void a(String name, String token);
}
