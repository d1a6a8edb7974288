package com.ixlevan.encap.android.client.api;

/**
 * Class that determines which Device Risk Parameters to collect.
 */
public class RiskParameterServerConfig {

    /**
     * Whether to include collecting the application hash.
     */
    private boolean applicationHash;

    /**
     * Whether to include collecting the battery level of the device.
     */
    private boolean batteryLevel;

    /**
     * Whether to include collecting the manufacturer of the device.
     */
    private boolean deviceManufacturer;

    /**
     * Whether to include collecting the model of the device.
     */
    private boolean deviceModel;

    /**
     * Whether to include collecting the input method.
     */
    private boolean inputMethod;

    /**
     * Whether to include collecting whether debugging is enabled.
     */
    private boolean isDebugEnabled;

    /**
     * Whether to include collecting whether the application is debuggable.
     */
    private boolean isDebuggable;

    /**
     * Whether to include collecting whether a debugger is connected.
     */
    private boolean isDebuggerConnected;

    /**
     * Whether to include collecting whether the device is an emulator.
     */
    private boolean isEmulator;

    /**
     * Whether to include collecting whether power is connected.
     */
    private boolean isPowerConnected;

    /**
     * Whether to include collecting whether root is available.
     */
    private boolean isRootAvailable;

    /**
     * Whether to include collecting whether a secure screen lock is enabled.
     */
    private boolean isSecureScreenLockEnabled;

    /**
     * Whether to include collecting whether Unknown Sources is enabled.
     */
    private boolean isUnknownSourcesEnabled;

    /**
     * Whether to include collecting whether location is enabled.
     */
    private boolean locationEnabled;

    /**
     * Whether to include collecting the operating system fingerprint.
     */
    private boolean operatingSystemFingerprint;

    /**
     * Whether to include collecting the operating system version.
     */
    private boolean operatingSystemVersion;

    /**
     * Whether to include collecting the signer hashes.
     */
    private boolean signerHashes;

    /**
     * Whether to include collecting the user agent.
     */
    private boolean userAgent;

    /**
     * A null builder is accepted and leaves every flag false, so no risk parameter is selected for
     * collection.
     */
    public RiskParameterServerConfig(Builder builder) {
        if (builder != null) {
            // Each flag is copied by value. Later setter calls on the builder do not reach an
            // object that has already been built.
            this.applicationHash = builder.applicationHash;
            this.batteryLevel = builder.batteryLevel;
            this.deviceManufacturer = builder.deviceManufacturer;
            this.deviceModel = builder.deviceModel;
            this.inputMethod = builder.inputMethod;
            this.isDebugEnabled = builder.isDebugEnabled;
            this.isDebuggable = builder.isDebuggable;
            this.isDebuggerConnected = builder.isDebuggerConnected;
            this.isEmulator = builder.isEmulator;
            this.isPowerConnected = builder.isPowerConnected;
            this.isRootAvailable = builder.isRootAvailable;
            this.isSecureScreenLockEnabled = builder.isSecureScreenLockEnabled;
            this.isUnknownSourcesEnabled = builder.isUnknownSourcesEnabled;
            // This is the one flag whose name differs between the two classes. The builder's
            // isLocationEnabled lands in locationEnabled here and is read back through
            // getLocationEnabled.
            this.locationEnabled = builder.isLocationEnabled;
            this.operatingSystemFingerprint = builder.operatingSystemFingerprint;
            this.operatingSystemVersion = builder.operatingSystemVersion;
            this.signerHashes = builder.signerHashes;
            this.userAgent = builder.userAgent;
        }
    }

    /**
     * @return The value of flag Application hash
     */
    public boolean getApplicationHash() {
        // Reports only whether collection of the application hash is requested. It never holds the
        // hash itself, and the same holds for every getter below.
        return applicationHash;
    }

    /**
     * @return The value of flag Battery level
     */
    public boolean getBatteryLevel() {
        return batteryLevel;
    }

    /**
     * @return The value of flag Device manufacturer
     */
    public boolean getDeviceManufacturer() {
        return deviceManufacturer;
    }

    /**
     * @return The value of flag Device model
     */
    public boolean getDeviceModel() {
        return deviceModel;
    }

    /**
     * @return The value of flag input method
     */
    public boolean getInputMethod() {
        return inputMethod;
    }

    /**
     * @return The value of flag Is debug enabled
     */
    public boolean getIsDebugEnabled() {
        // Getter names keep the is prefix of the field, as in getIsDebugEnabled. The builder
        // setters drop it, as in setDebugEnabled.
        return isDebugEnabled;
    }

    /**
     * @return The value of flag Is debuggable
     */
    public boolean getIsDebuggable() {
        return isDebuggable;
    }

    /**
     * @return The value of flag Is debugger connected
     */
    public boolean getIsDebuggerConnected() {
        return isDebuggerConnected;
    }

    /**
     * @return The value of flag Is Emulator
     */
    public boolean getIsEmulator() {
        // Read back what setEmulator stored. Note the naming mismatch between the two methods when
        // searching for usages.
        return isEmulator;
    }

    /**
     * @return The value of flag Is power connected
     */
    public boolean getIsPowerConnected() {
        return isPowerConnected;
    }

    /**
     * @return The value of flag Is root available
     */
    public boolean getIsRootAvailable() {
        return isRootAvailable;
    }

    /**
     * @return The value of flag Is secure screen lock enabled
     */
    public boolean getIsSecureScreenLockEnabled() {
        return isSecureScreenLockEnabled;
    }

    /**
     * @return The value of flag Is Unknown sources enabled
     */
    public boolean getIsUnknownSourcesEnabled() {
        return isUnknownSourcesEnabled;
    }

    /**
     * @return The value of flag Location enabled
     */
    public boolean getLocationEnabled() {
        // Has no is prefix, unlike the other state flags, because the field here is named
        // locationEnabled.
        return locationEnabled;
    }

    /**
     * @return The value of flag Operating system fingerprint
     */
    public boolean getOperatingSystemFingerprint() {
        return operatingSystemFingerprint;
    }

    /**
     * @return The value of flag Operating system version
     */
    public boolean getOperatingSystemVersion() {
        return operatingSystemVersion;
    }

    /**
     * @return The value of flag Signer hashes
     */
    public boolean getSignerHashes() {
        return signerHashes;
    }

    /**
     * @return The value of flag User agent
     */
    public boolean getUserAgent() {
        return userAgent;
    }

    /**
     * Every flag starts false, so only the flags explicitly set to true are selected. Setters
     * return this so that calls can be chained.
     */
    public static class Builder {

        /**
         * The field names mirror the outer class, except isLocationEnabled, which maps to
         * locationEnabled.
         */
        private boolean applicationHash;
        private boolean batteryLevel;
        private boolean deviceManufacturer;
        private boolean deviceModel;
        private boolean inputMethod;
        private boolean isDebugEnabled;
        private boolean isDebuggable;
        private boolean isDebuggerConnected;
        private boolean isEmulator;
        private boolean isPowerConnected;
        private boolean isRootAvailable;
        private boolean isSecureScreenLockEnabled;
        private boolean isUnknownSourcesEnabled;
        private boolean isLocationEnabled;
        private boolean operatingSystemFingerprint;
        private boolean operatingSystemVersion;
        private boolean signerHashes;
        private boolean userAgent;

        /**
         * @return The RiskParameterServerConfig object.
         */
        public RiskParameterServerConfig build() {
            // Each call returns a new, independent snapshot of the current flags. The builder
            // stays usable, and later changes do not alter configs already built.
            return new RiskParameterServerConfig(this);
        }

        /**
         * Set this flag to {@code true} to include collecting the application hash.
         *
         * @param setValue Value to be set.
         * @return Builder object that the value was set on.
         */
        public Builder setApplicationHash(boolean setValue) {
            // Calling a setter more than once keeps only the last value. Passing false clears a
            // flag set earlier.
            this.applicationHash = setValue;
            return this;
        }

        /**
         * Set this flag to {@code true} to include collecting the battery level of the device.
         *
         * @param setValue Value to be set.
         * @return Builder object that the value was set on.
         */
        public Builder setBatteryLevel(boolean setValue) {
            this.batteryLevel = setValue;
            return this;
        }

        /**
         * Set this flag to {@code true} to include collecting whether debugging is enabled.
         *
         * @param setValue Value to be set.
         * @return Builder object that the value was set on.
         */
        public Builder setDebugEnabled(boolean setValue) {
            // Writes isDebugEnabled, which is read back through getIsDebugEnabled.
            this.isDebugEnabled = setValue;
            return this;
        }

        /**
         * Set this flag to {@code true} to include collecting whether the application is debuggable.
         *
         * @param setValue Value to be set.
         * @return Builder object that the value was set on.
         */
        public Builder setDebuggable(boolean setValue) {
            // Writes isDebuggable, which concerns the application rather than the device. It is
            // read back through getIsDebuggable.
            this.isDebuggable = setValue;
            return this;
        }

        /**
         * Set this flag to {@code true} to include collecting whether a debugger is connected.
         *
         * @param setValue Value to be set.
         * @return Builder object that the value was set on.
         */
        public Builder setDebuggerConnected(boolean setValue) {
            // Writes isDebuggerConnected, which is read back through getIsDebuggerConnected.
            this.isDebuggerConnected = setValue;
            return this;
        }

        /**
         * Set this flag to {@code true} to include collecting the manufacturer of the device.
         *
         * @param setValue Value to be set.
         * @return Builder object that the value was set on.
         */
        public Builder setDeviceManufacturer(boolean setValue) {
            this.deviceManufacturer = setValue;
            return this;
        }

        /**
         * Set this flag to {@code true} to include collecting the model of the device.
         *
         * @param setValue Value to be set.
         * @return Builder object that the value was set on.
         */
        public Builder setDeviceModel(boolean setValue) {
            this.deviceModel = setValue;
            return this;
        }

        /**
         * Set this flag to {@code true} to include collecting whether the device is an emulator.
         *
         * @param setValue Value to be set.
         * @return Builder object that the value was set on.
         */
        public Builder setEmulator(boolean setValue) {
            // Writes isEmulator, which is read back through getIsEmulator.
            this.isEmulator = setValue;
            return this;
        }

        /**
         * Set this flag to {@code true} to include collecting the input method.
         *
         * @param setValue Value to be set.
         * @return Builder object that the value was set on.
         */
        public Builder setInputMethod(boolean setValue) {
            this.inputMethod = setValue;
            return this;
        }

        /**
         * Set this flag to {@code true} to include collecting whether location is enabled.
         *
         * @param setValue Value to be set.
         * @return Builder object that the value was set on.
         */
        public Builder setLocationEnabled(boolean setValue) {
            // Writes isLocationEnabled, which the constructor copies into locationEnabled.
            this.isLocationEnabled = setValue;
            return this;
        }

        /**
         * Set this flag to {@code true} to include collecting the operating system fingerprint.
         *
         * @param setValue Value to be set.
         * @return Builder object that the value was set on.
         */
        public Builder setOperatingSystemFingerprint(boolean setValue) {
            this.operatingSystemFingerprint = setValue;
            return this;
        }

        /**
         * Set this flag to {@code true} to include collecting the operating system version.
         *
         * @param setValue Value to be set.
         * @return Builder object that the value was set on.
         */
        public Builder setOperatingSystemVersion(boolean setValue) {
            this.operatingSystemVersion = setValue;
            return this;
        }

        /**
         * Set this flag to {@code true} to include collecting whether power is connected.
         *
         * @param setValue Value to be set.
         * @return Builder object that the value was set on.
         */
        public Builder setPowerConnected(boolean setValue) {
            // Writes isPowerConnected, which is read back through getIsPowerConnected.
            this.isPowerConnected = setValue;
            return this;
        }

        /**
         * Set this flag to {@code true} to include collecting whether root is available.
         *
         * @param setValue Value to be set.
         * @return Builder object that the value was set on.
         */
        public Builder setRootAvailable(boolean setValue) {
            // Writes isRootAvailable, which is read back through getIsRootAvailable.
            this.isRootAvailable = setValue;
            return this;
        }

        /**
         * Set this flag to {@code true} to include collecting whether a secure screen lock is enabled.
         *
         * @param setValue Value to be set.
         * @return Builder object that the value was set on.
         */
        public Builder setSecureScreenLockEnabled(boolean setValue) {
            // Writes isSecureScreenLockEnabled, which is read back through
            // getIsSecureScreenLockEnabled.
            this.isSecureScreenLockEnabled = setValue;
            return this;
        }

        /**
         * Set this flag to {@code true} to include collecting the signer hashes.
         *
         * @param setValue Value to be set.
         * @return Builder object that the value was set on.
         */
        public Builder setSignerHashes(boolean setValue) {
            this.signerHashes = setValue;
            return this;
        }

        /**
         * Set this flag to {@code true} to include collecting whether Unknown Sources is enabled.
         *
         * @param setValue Value to be set.
         * @return Builder object that the value was set on.
         */
        public Builder setUnknownSourcesEnabled(boolean setValue) {
            // Writes isUnknownSourcesEnabled, which is read back through
            // getIsUnknownSourcesEnabled.
            this.isUnknownSourcesEnabled = setValue;
            return this;
        }

        /**
         * Set this flag to {@code true} to include collecting the user agent.
         *
         * @param setValue Value to be set.
         * @return Builder object that the value was set on.
         */
        public Builder setUserAgent(boolean setValue) {
            this.userAgent = setValue;
            return this;
        }
    }
}
