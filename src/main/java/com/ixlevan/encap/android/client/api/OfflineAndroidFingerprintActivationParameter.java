package com.ixlevan.encap.android.client.api;

import android.os.CancellationSignal;

/**
 * Provides the required parameter needed to perform offline activation through the
 * DeviceAndroidFingerprintActivationParameter parameter.
 */
public class OfflineAndroidFingerprintActivationParameter extends DeviceAndroidFingerprintActivationParameter {

    /**
     * Constructor for requesting offline device activation using the Android fingerprint prompt.
     * A new CancellationSignal is created for this call.
     */
    public OfflineAndroidFingerprintActivationParameter() {
        // Each instance gets its own new signal. Pass your own signal to cancel the prompt from
        // outside.
        this(new CancellationSignal());
    }

    /**
     * Constructor for requesting offline device activation using the Android fingerprint prompt.
     * @param signal The CancellationSignal that will be passed to the prompt.
     */
    public OfflineAndroidFingerprintActivationParameter(CancellationSignal signal) {
        // The method is fixed to OFFLINE_ANDROID_FINGERPRINT, and the signal is passed on as
        // given.
        super(AuthMethod.OFFLINE_ANDROID_FINGERPRINT, signal);
    }
}
