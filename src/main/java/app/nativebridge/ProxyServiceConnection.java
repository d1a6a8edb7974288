package app.nativebridge;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

// Hands the connected service's IProxyService interface off to native code.
public class ProxyServiceConnection implements ServiceConnection {

    private native void a(IProxyService service);

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The converted interface is handed straight to native code; nothing is kept on the Java
        // side.
        a(BinderStub.asInterface(binder));
    }

    /**
     * Native code is not told about disconnects by this class.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        // no action required
    }
}
