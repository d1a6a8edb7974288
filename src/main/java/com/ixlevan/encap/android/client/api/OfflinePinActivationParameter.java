package com.ixlevan.encap.android.client.api;

/**
 * Provides the required parameter needed to perform offline activation through the
 * DevicePinActivationParameter construction.
 */
public class OfflinePinActivationParameter extends DevicePinActivationParameter {

    /**
     * Constructor for offline pin device activation.
     * 
     * @param pin
     *            The PIN to activate with.
     */
    public OfflinePinActivationParameter(CharSequence pin) {
        // The PIN is passed on as given, and no length or type check happens here.
        super(AuthMethod.OFFLINE_PIN, pin);
    }

}
