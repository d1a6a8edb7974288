package app.nativebridge;

// Sets up the native side once: ProxyPollThread calls it when its class loads. Native code opens
// the crash pipe here and stores its read end in CrashReporter.pipeFd.
public class SecurityBootstrap {

    public static native void initOnce();
}
