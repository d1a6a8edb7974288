package app.nativebridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.Looper;
import android.app.Service;
import java.net.Socket;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.gardavo.fi.mobilbanktest.WebApp;

@RunWith(RobolectricTestRunner.class)
public class ProxyServiceTest {

    @After
    public void stopProxy() {
        NativeProxy.reset();
    }

    private IProxyService bind(Activity activity, Class<? extends Service> type, IBinder binder) {
        Intent intent = new Intent(activity, type);
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(activity, type), binder);
        int before = NativeProxy.services.size();
        assertTrue(activity.bindService(intent, new ProxyServiceConnection(), Context.BIND_AUTO_CREATE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, NativeProxy.services.size());
        return NativeProxy.services.get(before);
    }

    @Test
    public void bothServicesAnswerFromTheRunningProxy() throws Exception {
        Activity activity = WebApp.start().activity;
        ProxyLauncher.load("token");
        ProxyService primary = Robolectric.buildService(ProxyService.class).create().get();
        SecondaryProxyService secondary = Robolectric.buildService(SecondaryProxyService.class).create().get();

        IProxyService first = bind(activity, ProxyService.class, primary.onBind(new Intent()));
        try (Socket client = new Socket("127.0.0.1", first.getPort())) {
            // The proxy accepts the connection and closes it.
            assertEquals(-1, client.getInputStream().read());
        }
        IProxyService second = bind(activity, SecondaryProxyService.class, secondary.onBind(new Intent()));

        assertTrue(first.isReady());
        assertTrue(second.isReady());
        assertEquals(first.getPort(), second.getPort());
        assertEquals(2, second.getStatus());
        assertEquals(1, first.getCount());
        assertEquals(1, second.getCount());
    }

    @Test
    public void aBinderOfAnotherProcessIsQueriedThroughTransact() {
        ProxyLauncher.load("token");
        IBinder stub = Robolectric.buildService(ProxyService.class).create().get().onBind(new Intent());
        // No local interface, as with a binder from another process: calls go through transact.
        IBinder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return stub.transact(code, data, reply, flags);
            }
        };

        IProxyService service = BinderStub.asInterface(remote);

        assertNotSame(stub, service);
        assertTrue(service.isReady());
        assertEquals(NativeProxy.port(), service.getPort());
        assertEquals(1, service.getStatus());
        assertEquals(0, service.getCount());
    }
}
