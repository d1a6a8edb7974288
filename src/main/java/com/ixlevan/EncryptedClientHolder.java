package com.ixlevan;

import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;

import java.security.GeneralSecurityException;

/**
 * The client's connection to the server: configure builds, from a request's settings, the
 * EncryptedHttpClient for their server URL and timeout, encrypting to their server public key
 * and pinning their public key hashes on HTTPS; getClient hands out the latest one.
 */
public final class EncryptedClientHolder {
    public EncryptedHttpClient client;

    public final synchronized void configure(ClientRequest settings) throws ErrorCodeException {
        PinnedSslSocketFactory sslSocketFactory;
        try {
            PinningTrustManager trustManager = new PinningTrustManager();
            if (settings.publicKeyHashes != null) {
                for (String pin : settings.publicKeyHashes) {
                    trustManager.pins.pins.add(new AlgorithmKey(pin));
                }
            }
            sslSocketFactory = new PinnedSslSocketFactory(trustManager);
        } catch (GeneralSecurityException e) {
            throw ExceptionMapper.map(e);
        }
        ParsedValue.Builder endpoint = new ParsedValue.Builder();
        endpoint.text = settings.serverUrl.urlCodec.decode(settings.serverUrl.url);
        endpoint.code = settings.connectionTimeout;
        client = new EncryptedHttpClient(new ParsedValue(endpoint), new CryptoSession(settings.publicKeyBase64), sslSocketFactory);
    }

    public final synchronized EncryptedHttpClient getClient() {
        return client;
    }
}
