/*
 * Reuses the PIN authentication parameter as an ActivationParameter; both constructors pass
 * straight through, so the method defaults to DEVICE_PIN.
 */
package com.ixlevan.encap.android.client.api;

public class DevicePinActivationParameter
extends DevicePinAuthParameter
implements ActivationParameter {
    public DevicePinActivationParameter(CharSequence pinCode) {
        super(pinCode);
    }

    public DevicePinActivationParameter(AuthMethod method, CharSequence pinCode) {
        super(method, pinCode);
    }
}
