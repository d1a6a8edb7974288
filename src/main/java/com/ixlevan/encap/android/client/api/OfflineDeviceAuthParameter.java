package com.ixlevan.encap.android.client.api;

/**
 * Provides the required parameters needed to perform offline device authentication through the
 * DeviceAuthParameter construction.
 */
public class OfflineDeviceAuthParameter extends DeviceAuthParameter {

    /**
     * Constructor for requesting offline device authentication.
     */
    public OfflineDeviceAuthParameter() {
        // Only the method is fixed here, and no PIN, prompt or signal is passed.
        super(AuthMethod.OFFLINE_DEVICE);
    }
}
