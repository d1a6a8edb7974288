package app.nativebridge;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ProxyService extends Service {

    private final BinderStub binder;

    /**
     * The binder is built once, in the constructor, so onBind hands every client the same
     * instance.
     */
    public ProxyService() {
        binder = new ServiceBinderImpl(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    // --- native lifecycle ---
    public native IBinder a(Intent intent);

    // --- IProxyService forwarded methods ---
    native boolean c();
    native int a();
    native int d();
    native int b();
}
