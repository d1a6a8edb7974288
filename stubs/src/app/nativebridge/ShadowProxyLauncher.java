/*
 * Stand-in for ProxyLauncher's native, as a Robolectric shadow: loading the library starts the
 * stand-in proxy (NativeProxy) on 127.0.0.1.
 */
package app.nativebridge;

import java.io.IOException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ProxyLauncher.class)
public class ShadowProxyLauncher {

    @Implementation
    protected static void a(String name, String token) {
        try {
            NativeProxy.start(name, token);
        } catch (IOException e) {
            throw new ProxyLoadException(e.getMessage());
        }
    }
}
