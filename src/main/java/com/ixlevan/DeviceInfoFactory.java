/*
 * Copies model, SDK level, patch level and form factor from a DeviceDescriptor into a new
 * XmlProperties. Each value is stored twice: once as a string entry under its StringConstants key
 * and once in the matching typed field.
 */
package com.ixlevan;

public final class DeviceInfoFactory {

    public static XmlProperties createDeviceInfo(DeviceDescriptor deviceDescriptor) {
        final XmlProperties properties = new XmlProperties();

        final String model = deviceDescriptor.getDeviceModel();
        properties.put(StringConstants.KEY_MODEL, model);
        properties.model = model;

        final int sdkLevel = deviceDescriptor.getDeviceInfo().getOsInfo()
                .getSdkLevel();
        // Integers are stored as decimal text, so SDK level 30 becomes "30".
        properties.put(StringConstants.KEY_SDK_LEVEL, Integer.toString(sdkLevel));
        properties.sdkLevel = sdkLevel;

        final int patchLevel = deviceDescriptor.getDeviceInfo().getOsInfo()
                .getPatchLevel();
        properties.put(StringConstants.KEY_PATCH_LEVEL, Integer.toString(patchLevel));
        properties.patchLevel = patchLevel;

        // The form factor is stored by its enum constant name; a null form factor throws
        // NullPointerException here.
        final String formFactor = deviceDescriptor.getDeviceInfo().getOsInfo()
                .getFormFactor().name();
        properties.put(StringConstants.KEY_FORM_FACTOR, formFactor);
        properties.formFactor = formFactor;

        return properties;
    }
}
