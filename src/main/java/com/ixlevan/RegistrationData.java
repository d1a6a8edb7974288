package com.ixlevan;

/**
 * What a provisioning request carries about the device's registration: the context bytes sent as
 * the request's public key field, the device public key, its signature and id, the version and the
 * device key operation whose type and algorithm are sent.
 */
public final class RegistrationData {
    public final byte[] context;
    public final byte[] publicKey;
    public final byte[] signature;
    public final byte[] deviceId;
    public final CharSequence version;
    public final CryptoOperation deviceFields;

    public RegistrationData(byte[] context, byte[] publicKey, byte[] signature, byte[] deviceId, CharSequence version, CryptoOperation deviceFields) {
        this.context = context;
        this.publicKey = publicKey;
        this.signature = signature;
        this.deviceId = deviceId;
        this.version = version;
        this.deviceFields = deviceFields;
    }

    public final byte[] getContext() {
        return context;
    }

    public final byte[] getPublicKey() {
        return publicKey;
    }

    public final byte[] getSignature() {
        return signature;
    }

    public final byte[] getDeviceId() {
        return deviceId;
    }

    public final CharSequence getVersion() {
        return version;
    }

    public final CryptoOperation getDeviceFields() {
        return deviceFields;
    }
}
