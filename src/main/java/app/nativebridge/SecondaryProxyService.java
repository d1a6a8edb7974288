package app.nativebridge;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SecondaryProxyService extends Service {

    /**
     * The field initializer runs during construction, so every bind returns this one binder.
     */
    private final BinderStub binder = new SecondaryBinderImpl(this);

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    // --- native lifecycle ---
    public native IBinder a(Intent intent);

    // --- IProxyService forwarded methods ---
    public native int b();
    public native int c();
    public native int d();
    public native boolean a();
}
