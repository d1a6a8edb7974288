/*
 * Snapshot of client settings produced by a Builder: server URL, application ID, connection
 * timeout, public key hashes, a Base64 public key, a push token, and client-only and debug-data
 * flags. Next to each value the builder records whether its setter was called, and the config
 * copies both. A consumer can therefore tell an explicit value from an untouched default such as a
 * timeout of 0 or a null URL. A config can be turned back into a builder, changed and rebuilt.
 */
package com.ixlevan.encap.android.client.api;

public class EncapConfig {
    private final boolean clientOnly;
    private final CharSequence serverUrl;
    private final CharSequence applicationId;
    private final int connectionTimeout;
    private final String[] publicKeyHashes;
    private final String publicKeyBase64;
    private final String pushToken;
    /**
     * Initialised to true here, but the constructor always overwrites it with the builder's value.
     */
    private boolean allowDebugData = true;

    /**
     * Each flag is true only if the matching builder setter ran. For example, a builder that only
     * called setServerUrl yields isServerUrlSet true and every other flag false, with
     * connectionTimeout still 0.
     */
    private final boolean isClientOnlySet;
    private final boolean isServerUrlSet;
    private final boolean isApplicationIdSet;
    private final boolean isConnectionTimeoutSet;
    private final boolean isPublicHashesSet;
    private final boolean isPublicKeyBase64Set;
    private final boolean isPushTokenSet;
    private final boolean isAllowDebugDataSet;


    /**
     * Copies every field from the builder at this moment, so later builder calls do not change
     * this config; the publicKeyHashes array is the same object, though, so editing its elements
     * affects both.
     */
    public EncapConfig(Builder builder) {
        this.clientOnly = builder.clientOnly;
        this.serverUrl = builder.serverUrl;
        this.applicationId = builder.applicationId;
        this.connectionTimeout = builder.connectionTimeout;
        this.publicKeyHashes = builder.publicKeyHashes;
        this.publicKeyBase64 = builder.publicKeyBase64;
        this.pushToken = builder.pushToken;
        this.allowDebugData = builder.allowDebugData;

        this.isClientOnlySet = builder.isClientOnlySet;
        this.isServerUrlSet = builder.isServerUrlSet;
        this.isApplicationIdSet = builder.isApplicationIdSet;
        this.isConnectionTimeoutSet = builder.isConnectionTimeoutSet;
        this.isPublicHashesSet = builder.isPublicHashesSet;
        // The builder names this flag isPublicKeyBaseSet; it feeds isPublicKeyBase64Set here.
        this.isPublicKeyBase64Set = builder.isPublicKeyBaseSet;
        this.isPushTokenSet = builder.isPushTokenSet;
        this.isAllowDebugDataSet = builder.isAllowDebugDataSet;
    }

    public boolean getAllowDebugData() {
        return this.allowDebugData;
    }

    public CharSequence getApplicationId() {
        return this.applicationId;
    }

    public int getConnectionTimeout() {
        return this.connectionTimeout;
    }

    public String getPublicKeyBase64() {
        return this.publicKeyBase64;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public String[] getPublicKeyHashes() {
        return this.publicKeyHashes;
    }

    public String getPushToken() {
        return this.pushToken;
    }

    public CharSequence getServerUrl() {
        return this.serverUrl;
    }

    public boolean isAllowDebugDataSet() {
        return this.isAllowDebugDataSet;
    }

    public boolean isApplicationIdSet() {
        return this.isApplicationIdSet;
    }

    public boolean isClientOnly() {
        return this.clientOnly;
    }

    public boolean isClientOnlySet() {
        return this.isClientOnlySet;
    }

    public boolean isConnectionTimeoutSet() {
        return this.isConnectionTimeoutSet;
    }

    public boolean isPublicHashesSet() {
        return this.isPublicHashesSet;
    }

    public boolean isPublicKeyBase64Set() {
        return this.isPublicKeyBase64Set;
    }

    public boolean isPushTokenSet() {
        return this.isPushTokenSet;
    }

    public boolean isServerUrlSet() {
        return this.isServerUrlSet;
    }

    public static class Builder {
        /**
         * Matches the config's default, so debug data stays allowed unless
         * setAllowDebugData(false) is called.
         */
        private boolean allowDebugData = true;
        private CharSequence applicationId;
        private boolean clientOnly;
        private int connectionTimeout;
        private String publicKeyBase64;
        private String[] publicKeyHashes;
        private String pushToken;
        private CharSequence serverUrl;

        private boolean isClientOnlySet;
        private boolean isServerUrlSet;
        private boolean isApplicationIdSet;
        private boolean isConnectionTimeoutSet;
        private boolean isPublicHashesSet;
        private boolean isPublicKeyBaseSet;
        private boolean isPushTokenSet;
        private boolean isAllowDebugDataSet;

        public Builder() {
        }

        /**
         * Copies a config by calling every setter, so all eight set flags become true even where
         * the source config had them false; passing null leaves an empty builder.
         */
        public Builder(EncapConfig config) {
            if (config != null) {
                this.setClientOnly(config.isClientOnly());
                this.setServerUrl(config.getServerUrl());
                this.setApplicationId(config.getApplicationId());
                this.setConnectionTimeout(config.getConnectionTimeout());
                this.setPublicKeyHashes(config.getPublicKeyHashes());
                this.setPublicKeyBase64(config.getPublicKeyBase64());
                this.setPushToken(config.getPushToken());
                this.setAllowDebugData(config.getAllowDebugData());
            }
        }

        /**
         * Can be called more than once; each call builds a new config from the current values.
         */
        public EncapConfig build() {
            return new EncapConfig(this);
        }

        /**
         * Every setter stores its value, marks it as set and returns this builder for chaining;
         * passing null still counts as set.
         */
        public Builder setAllowDebugData(boolean flag) {
            this.allowDebugData = flag;
            this.isAllowDebugDataSet = true;
            return this;
        }

        public Builder setApplicationId(CharSequence applicationId) {
            this.applicationId = applicationId;
            this.isApplicationIdSet = true;
            return this;
        }

        public Builder setClientOnly(boolean clientOnly) {
            this.clientOnly = clientOnly;
            this.isClientOnlySet = true;
            return this;
        }

        public Builder setConnectionTimeout(int connectionTimeout) {
            this.connectionTimeout = connectionTimeout;
            this.isConnectionTimeoutSet = true;
            return this;
        }

        public Builder setPublicKeyBase64(String publicKeyBase64) {
            this.publicKeyBase64 = publicKeyBase64;
            this.isPublicKeyBaseSet = true;
            return this;
        }

        public Builder setPublicKeyHashes(String[] publicKeyHashes) {
            this.publicKeyHashes = publicKeyHashes;
            this.isPublicHashesSet = true;
            return this;
        }

        public Builder setPushToken(String pushToken) {
            this.pushToken = pushToken;
            this.isPushTokenSet = true;
            return this;
        }

        public Builder setServerUrl(CharSequence serverUrl) {
            this.serverUrl = serverUrl;
            this.isServerUrlSet = true;
            return this;
        }
    }

}
