/*
 * Parameter with no extra data; the method defaults to AuthMethod.DEVICE unless one is passed.
 */
package com.ixlevan.encap.android.client.api;

public class DeviceAuthParameter
extends AbstractAuthParameter {
    public DeviceAuthParameter() {
        super(AuthMethod.DEVICE);
    }

    public DeviceAuthParameter(AuthMethod method) {
        super(method);
    }
}
