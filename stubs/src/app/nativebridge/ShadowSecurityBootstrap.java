/*
 * Stand-in for SecurityBootstrap's native, as a Robolectric shadow: it opens the crash pipe
 * (ShadowCrashReporter) and stores its read end's number in CrashReporter.pipeFd, as native code does.
 */
package app.nativebridge;

import java.io.IOException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SecurityBootstrap.class)
public class ShadowSecurityBootstrap {

    @Implementation
    protected static void initOnce() {
        try {
            CrashReporter.pipeFd = ShadowCrashReporter.openPipe();
        } catch (IOException e) {
            throw new ProxyInitException(e.getMessage());
        }
    }
}
