package com.ixlevan.encap.android.client.api;

/**
 * Provides the required parameters needed to perform offline PIN authentication through the
 * DevicePinAuthParameter construction.
 */
public class OfflinePinAuthParameter extends DevicePinAuthParameter {

    /**
     * Constructor for offline PIN authentication.
     * 
     * @param pin
     *            The PIN to authenticate with.
     */
    public OfflinePinAuthParameter(CharSequence pin) {
        // The PIN is passed on as given, and no length or type check happens here.
        super(AuthMethod.OFFLINE_PIN, pin);
    }
}
