/*
 * Carries the four IProxyService queries between processes over Binder, each as an interface
 * token, a transaction code and one int in reply. On the serving side onTransact checks the token,
 * writes a no-exception header and then the int from the subclass's implementation. On the calling
 * side Proxy writes the token, makes a blocking transact and reads the header and the int back in
 * the same order. asInterface picks between the two, so a same-process caller skips parceling
 * entirely.
 */
package app.nativebridge;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// Binder side of IProxyService: ServiceBinderImpl and SecondaryBinderImpl answer the queries,
// asInterface gives a client the local object or a proxy over transact.
public abstract class BinderStub extends Binder implements IProxyService {

    /**
     * Proxy writes this token into every request and onTransact checks it, so both sides must use
     * the identical string.
     */
    static final String DESCRIPTOR = "app.nativebridge.IProxyService";

    /**
     * The four codes are consecutive from FIRST_CALL_TRANSACTION, and onTransact's range check
     * relies on getCount having the highest code.
     */
    static final int TRANSACTION_isReady = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_getPort = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_getStatus = IBinder.FIRST_CALL_TRANSACTION + 2;
    static final int TRANSACTION_getCount = IBinder.FIRST_CALL_TRANSACTION + 3;

    public BinderStub() {
        // Registering this object under DESCRIPTOR is what lets queryLocalInterface return it to a
        // caller in the same process.
        attachInterface(this, DESCRIPTOR);
    }

    public static IProxyService asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        // A non-null result means the binder lives in this process, so its methods are called
        // directly with no transaction.
        IInterface local = obj.queryLocalInterface(DESCRIPTOR);
        if (local instanceof IProxyService) {
            return (IProxyService) local;
        }
        return new Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes outside the four handled here go to Binder's own handling.
        if (code < TRANSACTION_isReady || code > TRANSACTION_getCount) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        // The header must come before the int, because Proxy.call reads the exception header first
        // and the value second.
        reply.writeNoException();
        if (code == TRANSACTION_isReady) {
            reply.writeInt(isReady() ? 1 : 0);
        } else if (code == TRANSACTION_getPort) {
            reply.writeInt(getPort());
        } else if (code == TRANSACTION_getStatus) {
            reply.writeInt(getStatus());
        } else {
            reply.writeInt(getCount());
        }
        return true;
    }

    // Client side for a binder of another process.
    private static class Proxy implements IProxyService {

        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        /**
         * Each query reads exactly one int; isReady's boolean travels as 1 or 0 and is read back
         * as true when nonzero.
         */
        private int call(int code) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                remote.transact(code, data, reply, 0);
                reply.readException();
                return reply.readInt();
            } catch (RemoteException e) {
                // The interface methods declare no checked exception, so a failed transact
                // surfaces unchecked.
                throw new IllegalStateException(e);
            } finally {
                // Runs on success and failure alike, so both parcels go back to the pool after
                // every call.
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public boolean isReady() {
            return call(TRANSACTION_isReady) != 0;
        }

        @Override
        public int getPort() {
            return call(TRANSACTION_getPort);
        }

        @Override
        public int getStatus() {
            return call(TRANSACTION_getStatus);
        }

        @Override
        public int getCount() {
            return call(TRANSACTION_getCount);
        }
    }
}
