/*
 * Checks server chains in two ordered steps: first the host-aware platform check, then a public
 * key pin match against PinSet. The host comes from the endpoint URL after decoding, so endpoint
 * must be assigned before any handshake reaches checkServerTrusted. setPins replaces the pin list
 * in place. Client certificate checks are refused.
 */
package com.ixlevan;

import android.net.Uri;
import android.net.http.X509TrustManagerExtensions;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Logger;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Validates server chains with the platform trust manager for the endpoint's host,
 * then requires one of the certificates' public keys to match a pin.
 */
public final class PinningTrustManager implements X509TrustManager {
    static {
        // Looks up a logger by class name but does not keep the returned instance.
        Logger.getLogger(PinningTrustManager.class.getName());
    }

    /**
     * If this is still null when checkServerTrusted runs, that call throws RuntimeException.
     */
    public ServerAddress endpoint;
    public final X509TrustManager defaultTrustManager;
    public final PinSet pins;
    public final X509TrustManagerExtensions extensions;

    public PinningTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        this.defaultTrustManager = getDefaultTrustManager();
        this.pins = new PinSet();
        this.extensions = new X509TrustManagerExtensions(this.defaultTrustManager);
    }

    /**
     * Initializing the factory with a null KeyStore makes it use the system trust anchors. Exactly
     * one manager must result: zero throws NoSuchAlgorithmException, and two or more throw
     * UnsupportedOperationException. The single manager is cast to X509TrustManager.
     */
    public static X509TrustManager getDefaultTrustManager()
            throws NoSuchAlgorithmException, KeyStoreException {
        final TrustManager[] trustManagers;
        {
            final String defaultAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(defaultAlgorithm);
            trustManagerFactory.init((KeyStore) null);
            trustManagers = trustManagerFactory.getTrustManagers();
            if (trustManagers.length == 0) {
                throw new NoSuchAlgorithmException(StringConstants.NO_TRUST_MANAGERS_MESSAGE + defaultAlgorithm);
            }
            if (trustManagers.length >= 2) {
                throw new UnsupportedOperationException(StringConstants.TOO_MANY_TRUST_MANAGERS_MESSAGE + trustManagers.length);
            }
        }

        return (X509TrustManager) trustManagers[0];
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] certs, String authType)
            throws CertificateException {
        // Client certificate checks are refused with UnsupportedOperationException whatever the
        // input.
        throw new UnsupportedOperationException(StringConstants.CLIENT_TRUST_UNSUPPORTED_MESSAGE);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        defaultTrustManager.getAcceptedIssuers();
        return defaultTrustManager.getAcceptedIssuers();
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] certs, String authType)
            throws CertificateException {
        if (endpoint == null) {
            throw new RuntimeException(StringConstants.MISSING_ENDPOINT_MESSAGE);
        }

        // The stored URL is decoded first so Uri.parse sees a plain address, and only its host is
        // passed on.
        final String location = endpoint.urlCodec.decode(endpoint.url);

        Uri url = Uri.parse(location);

        // A chain that fails platform validation throws CertificateException here, before any pin
        // is consulted.
        extensions.checkServerTrusted(certs, authType, url.getHost());

        // Any certificate in the chain can satisfy the pin, and the first match ends the check
        // successfully. If none match, the whole chain is rejected.
        for (Certificate certificate : certs) {
            boolean matched;
            try {
                matched = pins.matchesPublicKey(certificate.getPublicKey());
            } catch (NoSuchAlgorithmException e) {
                throw new CertificateException(StringConstants.PUBLIC_KEY_CHECK_FAILED_MESSAGE + certificate, e);
            }
            if (matched) {
                return;
            }
        }
        throw new CertificateException(StringConstants.NO_PIN_MATCH_MESSAGE + Arrays.toString(certs));
    }

    /**
     * Null and empty strings are skipped, and a null or empty array clears every pin. All entries
     * are built before the old pins are cleared, so if building one throws, the previous pins stay
     * in place.
     */
    public final void setPins(String[] pins)
            throws NoSuchAlgorithmException {
        ArrayList<AlgorithmKey> list = new ArrayList<AlgorithmKey>();
        if (pins != null && pins.length > 0) {
            for (String pin : pins) {
                if (pin != null && pin.length() > 0) {
                    list.add(new AlgorithmKey(pin));
                }
            }
        }
        this.pins.pins.clear();
        for (AlgorithmKey entry : list) {
            this.pins.pins.add(entry);
        }
    }
}
