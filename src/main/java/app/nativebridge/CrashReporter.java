package app.nativebridge;

// Java face of the native crash reporting that ProxyPollThread polls.
public class CrashReporter {

    /**
     * Read end of the crash pipe, set by native code (SecurityBootstrap); -1 until it is open.
     */
    static int pipeFd = -1;

    // The crash log waiting in the pipe, or null when none is there yet.
    static native String readCrashLog();

    // Hands the log (null when none came) on to native code.
    static native void reportCrash(String crashLog);
}
