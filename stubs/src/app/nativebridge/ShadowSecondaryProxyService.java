/*
 * Stand-in for SecondaryProxyService's natives, as a Robolectric shadow: the binder queries answer
 * from the stand-in proxy's state (NativeProxy). isReady→a, getPort→b, getStatus→c, getCount→d.
 */
package app.nativebridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowService;

@Implements(SecondaryProxyService.class)
public class ShadowSecondaryProxyService extends ShadowService {

    @Implementation
    protected boolean a() {
        return NativeProxy.isReady();
    }

    @Implementation
    protected int b() {
        return NativeProxy.port();
    }

    @Implementation
    protected int c() {
        return NativeProxy.status();
    }

    @Implementation
    protected int d() {
        return NativeProxy.count();
    }
}
