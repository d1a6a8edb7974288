/*
 * Stand-in for ProxyServiceConnection's native, as a Robolectric shadow: the IProxyService handed
 * to native code is kept by the stand-in proxy (NativeProxy.services).
 */
package app.nativebridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ProxyServiceConnection.class)
public class ShadowProxyServiceConnection {

    @Implementation
    protected void a(IProxyService service) {
        synchronized (NativeProxy.class) {
            NativeProxy.services.add(service);
        }
    }
}
