/*
 * Carries a PIN code for the chosen method, which defaults to DEVICE_PIN.
 */
package com.ixlevan.encap.android.client.api;

public class DevicePinAuthParameter
extends AbstractAuthParameter {
    /**
     * The caller's CharSequence is kept as the same object, so later changes to a mutable sequence
     * such as a StringBuilder show through getPinCode.
     */
    private final CharSequence pinCode;

    public DevicePinAuthParameter(CharSequence pinCode) {
        this(AuthMethod.DEVICE_PIN, pinCode);
    }

    public DevicePinAuthParameter(AuthMethod method, CharSequence pinCode) {
        super(method);
        this.pinCode = pinCode;
    }

    public CharSequence getPinCode() {
        return this.pinCode;
    }
}
