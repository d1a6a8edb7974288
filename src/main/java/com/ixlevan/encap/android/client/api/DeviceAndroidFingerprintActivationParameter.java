/*
 * Extends the fingerprint authentication parameter so it can also be passed where an
 * ActivationParameter is expected, and adds a single-fingerprint flag.
 */
package com.ixlevan.encap.android.client.api;

import android.os.CancellationSignal;

@Deprecated
public class DeviceAndroidFingerprintActivationParameter
extends DeviceAndroidFingerprintAuthParameter
implements ActivationParameter {
    /**
     * Defaults to false until setSingleFingerprintEnabled is called.
     */
    private boolean singleFingerprintEnabled;

    public DeviceAndroidFingerprintActivationParameter() {
        super(new CancellationSignal());
    }

    public DeviceAndroidFingerprintActivationParameter(CancellationSignal cancellationSignal) {
        super(cancellationSignal);
    }

    public DeviceAndroidFingerprintActivationParameter(AuthMethod method, CancellationSignal cancellationSignal) {
        super(method, cancellationSignal);
    }

    public boolean isSingleFingerprintEnabled() {
        return this.singleFingerprintEnabled;
    }

    /**
     * Returns this concrete type, so calls can be chained.
     */
    public DeviceAndroidFingerprintActivationParameter setSingleFingerprintEnabled(boolean singleFingerprintEnabled) {
        this.singleFingerprintEnabled = singleFingerprintEnabled;
        return this;
    }
}
