package app.nativebridge;

import android.os.IInterface;

/**
 * Four read-only queries. ServiceBinderImpl forwards each one to a native method.
 */
public interface IProxyService extends IInterface {

    boolean isReady();
    int getPort();
    int getStatus();
    int getCount();
}
