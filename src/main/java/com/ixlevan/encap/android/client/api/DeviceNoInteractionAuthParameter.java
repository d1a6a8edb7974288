/*
 * Parameter with no extra data, always bound to AuthMethod.DEVICE_NO_INTERACTION.
 */
package com.ixlevan.encap.android.client.api;

public class DeviceNoInteractionAuthParameter
extends AbstractAuthParameter {
    public DeviceNoInteractionAuthParameter() {
        super(AuthMethod.DEVICE_NO_INTERACTION);
    }
}
