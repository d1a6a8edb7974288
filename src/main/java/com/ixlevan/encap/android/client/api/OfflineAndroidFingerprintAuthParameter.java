package com.ixlevan.encap.android.client.api;

import android.os.CancellationSignal;

/**
 * Provides the required parameters needed to perform offline authentication through the
 * DeviceAndroidFingerprintAuthParameter construction.
 */
public class OfflineAndroidFingerprintAuthParameter extends DeviceAndroidFingerprintAuthParameter {

    /**
     * Constructor for requesting offline device authentication using the Android fingerprint prompt.
     * A cancellation signal will be created on your behalf for this call.
     */
    public OfflineAndroidFingerprintAuthParameter() {
        // Each instance gets its own new signal. Pass your own signal to cancel the prompt from
        // outside.
        this(new CancellationSignal());
    }

    /**
     * Constructor for requesting offline device authentication using the Android fingerprint prompt.
     *
     * @param signal The CancellationSignal that will be passed to the prompt.
     */
    public OfflineAndroidFingerprintAuthParameter(CancellationSignal signal) {
        this(AuthMethod.OFFLINE_ANDROID_FINGERPRINT, signal);
    }

    /**
     * Unlike the other constructors, this one lets the caller choose the AuthMethod. The others
     * fix it to OFFLINE_ANDROID_FINGERPRINT.
     */
    public OfflineAndroidFingerprintAuthParameter(AuthMethod method, CancellationSignal signal) {
        super(method, signal);
    }
}
