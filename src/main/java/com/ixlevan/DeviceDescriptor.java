/*
 * An immutable holder of device facts: the model string next to an Info that wraps an OsInfo, all
 * read through plain getters. Nothing here checks or fills in a value, so nulls are kept as given.
 */
package com.ixlevan;

/**
 * What DeviceInfoFactory records of a device: its model and its OS's SDK level, security patch
 * level and form factor.
 */
public final class DeviceDescriptor {
    /**
     * Only two form factors are told apart.
     */
    public enum FormFactor { PHONE, TABLET }

    public static final class OsInfo {
        public final int sdkLevel;
        public final int patchLevel;
        public final FormFactor formFactor;

        public OsInfo(int sdkLevel, int patchLevel, FormFactor formFactor) {
            this.sdkLevel = sdkLevel;
            this.patchLevel = patchLevel;
            this.formFactor = formFactor;
        }

        public int getSdkLevel() { return sdkLevel; }

        public int getPatchLevel() { return patchLevel; }

        public FormFactor getFormFactor() { return formFactor; }
    }

    /**
     * Info holds only the OS data; the model is kept on the outer descriptor.
     */
    public static final class Info {
        public final OsInfo osInfo;

        public Info(OsInfo osInfo) { this.osInfo = osInfo; }

        public OsInfo getOsInfo() { return osInfo; }
    }

    public final String deviceModel;
    public final Info deviceInfo;

    public DeviceDescriptor(String deviceModel, Info deviceInfo) {
        this.deviceModel = deviceModel;
        this.deviceInfo = deviceInfo;
    }

    public String getDeviceModel() { return deviceModel; }

    public Info getDeviceInfo() { return deviceInfo; }
}
