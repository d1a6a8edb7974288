package com.ixlevan;

/**
 * Request builder that carries a device name.
 *
 * <p>The subclass forwards its parameters to the {@link RequestBuilder} constructor.</p>
 */
public final class NamedRecord extends RequestBuilder {
    /**
     * Creates a builder carrying a device name.
     *
     * @param accessToken request value passed to the base builder
     * @param deviceName device label
     * @param deviceStore persistent device store
     */
    public NamedRecord(String accessToken, CharSequence deviceName, DeviceStore deviceStore) {
        // The arguments are positional. The token takes the second slot, the third is null, and
        // the device name fills the fourth slot.
        super(StringConstants.DEVICE_NAME_REQUEST, accessToken, null, deviceName, deviceStore);
    }
}
