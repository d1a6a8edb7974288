/*
 * Carries the CancellationSignal for fingerprint authentication; each shorter constructor
 * delegates to the two-argument one, defaulting the method to DEVICE_ANDROID_FINGERPRINT and
 * creating a new signal when none is given.
 */
package com.ixlevan.encap.android.client.api;

import android.os.CancellationSignal;

@Deprecated
public class DeviceAndroidFingerprintAuthParameter
extends AbstractAuthParameter {
    private final CancellationSignal cancellationSignal;

    public DeviceAndroidFingerprintAuthParameter() {
        this(new CancellationSignal());
    }

    public DeviceAndroidFingerprintAuthParameter(CancellationSignal cancellationSignal) {
        this(AuthMethod.DEVICE_ANDROID_FINGERPRINT, cancellationSignal);
    }

    public DeviceAndroidFingerprintAuthParameter(AuthMethod method, CancellationSignal cancellationSignal) {
        super(method);
        this.cancellationSignal = cancellationSignal;
    }

    public CancellationSignal getCancellationSignal() {
        return this.cancellationSignal;
    }
}
