/*
 * Stand-in for the shield's native local proxy, the state behind the services' binder queries: the
 * library ProxyLauncher loads starts a listener on 127.0.0.1 (a free port) that counts the
 * connections it accepts; the IProxyService interfaces ProxyServiceConnection hands to native code
 * are kept. Status is the stage reached: 0 nothing loaded, 1 listening, 2 a service handed over.
 */
package app.nativebridge;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class NativeProxy {

    static String library;
    static String token;
    static ServerSocket listener;
    static int accepted;
    static final List<IProxyService> services = new ArrayList<>();

    static synchronized void start(String name, String launchToken) throws IOException {
        library = name;
        token = launchToken;
        if (listener != null) {
            return;
        }
        ServerSocket socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        listener = socket;
        Thread thread = new Thread(() -> {
            while (!socket.isClosed()) {
                try (Socket client = socket.accept()) {
                    synchronized (NativeProxy.class) {
                        accepted++;
                    }
                } catch (IOException closed) {
                    return;
                }
            }
        }, "native-proxy");
        thread.setDaemon(true);
        thread.start();
    }

    static synchronized boolean isReady() {
        return listener != null && !listener.isClosed();
    }

    static synchronized int port() {
        return isReady() ? listener.getLocalPort() : 0;
    }

    static synchronized int status() {
        return !isReady() ? 0 : services.isEmpty() ? 1 : 2;
    }

    static synchronized int count() {
        return accepted;
    }

    static synchronized void reset() {
        try {
            if (listener != null) {
                listener.close();
            }
        } catch (IOException ignored) {
        }
        listener = null;
        library = null;
        token = null;
        accepted = 0;
        services.clear();
    }
}
