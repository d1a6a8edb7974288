package com.ixlevan;

import java.util.HashMap;
import java.util.List;

/**
 * The key material SessionController builds for a token request and KeyRequest sends: the data
 * encrypted with the generated key (keyData), the device digest sent as the request's public key
 * field (headers), the names of the methods to send entries for (challengeMask) and their entries,
 * the device key pair (keyPart), the operation over the salt (cipherPart) and the nonce sent as the
 * context field. clear() overwrites the byte arrays with random bytes.
 */
public final class RequestContext {
    public final byte[] keyData;
    public final byte[] deviceId;
    public final List<String> challengeMask;
    public final HashMap<String, RecipientEntry> recipients;
    public final PublicKeyLoader keyPart;
    public final CryptoOperation cipherPart;
    public final byte[] headers;
    public final byte[] nonce;

    public RequestContext(byte[] keyData, byte[] deviceId, List<String> challengeMask, HashMap<String, RecipientEntry> recipients,
                          PublicKeyLoader keyPart, CryptoOperation cipherPart, byte[] headers, byte[] nonce) {
        this.keyData = keyData;
        this.deviceId = deviceId;
        this.challengeMask = challengeMask;
        this.recipients = recipients;
        this.keyPart = keyPart;
        this.cipherPart = cipherPart;
        this.headers = headers;
        this.nonce = nonce;
    }

    public final byte[] getHeaders() {
        return headers;
    }

    public final HashMap<String, RecipientEntry> getRecipients() {
        return recipients;
    }

    public final List<String> getRecipientIds() {
        return challengeMask;
    }

    public final byte[] getNonce() {
        return nonce;
    }

    public final PublicKeyLoader getPublicKeyLoader() {
        return keyPart;
    }

    public final CryptoOperation getCryptoOperation() {
        return cipherPart;
    }

    public final void clear() {
        SecureRandomUtil.fillRandom(keyData);
        SecureRandomUtil.fillRandom(deviceId);
        SecureRandomUtil.fillRandom(headers);
        SecureRandomUtil.fillRandom(nonce);
    }
}
