package app.nativebridge;

// Polls up to 10 times, one second apart, and hands on whatever it got
// (possibly null).
class ProxyPollThread extends Thread {

    static {
        // Runs once, when the class loads, before any instance starts.
        SecurityBootstrap.initOnce();
    }

    @Override
    public void run() {
        String crashLog = null;
        // Ten tries one second apart, so roughly 10 s before reporting in the worst case.
        for (int i = 0; i < 10; i++) {
            if (CrashReporter.pipeFd >= 0) {
                crashLog = CrashReporter.readCrashLog();
                if (crashLog != null)
                    break;
            }
            try {
                Thread.sleep(1000L);
            } catch (Exception ignored) {}
        }
        // Also reached when every try failed, and then crashLog is null.
        CrashReporter.reportCrash(crashLog);
    }
}
