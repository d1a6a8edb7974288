/*
 * Builds a TLS socket factory from a context whose only trust manager is the given
 * X509TrustManager. Every socket and cipher-suite call is then forwarded unchanged to that
 * factory, so each socket made here checks servers with that trust manager.
 */
package com.ixlevan;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * The socket factory EncryptedHttpClient sets on its HTTPS connections: TLS sockets whose server
 * chains are checked by the given trust manager (the pinning one), everything else as the
 * platform's default factory does.
 */
public final class PinnedSslSocketFactory extends SSLSocketFactory {
    public final SSLSocketFactory delegate;

    public PinnedSslSocketFactory(X509TrustManager trustManager) throws GeneralSecurityException {
        // getInstance throws when no provider offers TLS. The null key managers and null random
        // source leave those parts to the installed provider's defaults.
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, new TrustManager[] {trustManager}, null);
        this.delegate = context.getSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket; with autoClose set, the underlying socket
        // closes when the TLS socket does.
        return delegate.createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        // Opens a new connection to the host and wraps it in TLS in one step.
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return delegate.createSocket(host, port, localHost, localPort);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return delegate.createSocket(address, port, localAddress, localPort);
    }
}
