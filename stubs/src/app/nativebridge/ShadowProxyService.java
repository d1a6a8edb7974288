/*
 * Stand-in for ProxyService's natives, as a Robolectric shadow: the binder queries answer from the
 * stand-in proxy's state (NativeProxy). isReady→c, getPort→a, getStatus→d, getCount→b.
 */
package app.nativebridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowService;

@Implements(ProxyService.class)
public class ShadowProxyService extends ShadowService {

    @Implementation
    protected boolean c() {
        return NativeProxy.isReady();
    }

    @Implementation
    protected int a() {
        return NativeProxy.port();
    }

    @Implementation
    protected int d() {
        return NativeProxy.status();
    }

    @Implementation
    protected int b() {
        return NativeProxy.count();
    }
}
