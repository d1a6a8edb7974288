package com.ixlevan.encap.android.client.api;

/**
 * Provides the required parameter needed to perform offline activation through the
 * DeviceActivationParameter parameter.
 */
public class OfflineDeviceActivationParameter extends DeviceActivationParameter {

    /**
     * Constructor for requesting offline device activation.
     */
    public OfflineDeviceActivationParameter() {
        // Only the method is fixed here, and no PIN, prompt or signal is passed.
        super(AuthMethod.OFFLINE_DEVICE);
    }
}
