package com.ixlevan;

import com.ixlevan.encap.android.client.api.EncapConfig;

import java.util.Arrays;
import java.util.Objects;

import app.nativebridge.StringTable;

/**
 * Connection settings taken from EncapConfig; equals and hashCode cover every field.
 */
public final class ClientRequest {
    public ServerAddress serverUrl;
    public String pushToken;
    public CharSequence applicationId;
    public String publicKeyBase64;
    public String[] publicKeyHashes;
    public int connectionTimeout;
    public boolean allowDebugData;
    public boolean clientOnly;

    public ClientRequest() {
        this.allowDebugData = true;
        serverUrl = new ServerAddress(StringTable.get(968));
        // Default is 20 * 1000 = 20000; a config value of 0 keeps this default.
        connectionTimeout = 20 * 1000;
    }

    public ClientRequest(EncapConfig encapConfig) {
        this();
        this.clientOnly = encapConfig.isClientOnly();
        if(encapConfig.getServerUrl() != null) {
            // A null config URL keeps the default; otherwise the URL is made to end with a slash.
            this.serverUrl = new ServerAddress(UrlBuilder.ensureTrailingSlash(new StringBuilder(encapConfig.getServerUrl())));
        }
        this.applicationId = encapConfig.getApplicationId();
        if(encapConfig.getConnectionTimeout() != 0) {
            this.connectionTimeout = encapConfig.getConnectionTimeout();
        }
        this.publicKeyHashes = encapConfig.getPublicKeyHashes();
        this.publicKeyBase64 = encapConfig.getPublicKeyBase64();
        this.pushToken = encapConfig.getPushToken();
        this.allowDebugData = encapConfig.getAllowDebugData();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (ClientRequest.class != obj.getClass()) {
            return false;
        }

        ClientRequest other = (ClientRequest) obj;

        // applicationId is compared through toString, so different CharSequence types with the
        // same text are equal.
        return
                (this.clientOnly == other.clientOnly) &&
                (other.serverUrl != null ?
                    other.serverUrl.equals(this.serverUrl) : this.serverUrl == null) &&
                (other.applicationId != null ?
                    this.applicationId != null && other.applicationId.toString().equals(this.applicationId.toString()) : this.applicationId == null) &&
                (other.connectionTimeout == this.connectionTimeout) &&
                (Arrays.equals(other.publicKeyHashes, this.publicKeyHashes)) &&
                (StringUtils2.equalsNullSafe(other.publicKeyBase64, this.publicKeyBase64)) &&
                (StringUtils2.equalsNullSafe(other.pushToken, this.pushToken)) &&
                (other.allowDebugData == this.allowDebugData);
    }

    @Override
    public final int hashCode() {
        int ret = Objects.hash(this.clientOnly, this.serverUrl, this.applicationId, this.connectionTimeout, this.publicKeyBase64, this.pushToken, this.allowDebugData);
        // The array is hashed by content, matching the Arrays.equals check in equals.
        return ret * 31 + Arrays.hashCode(this.publicKeyHashes);
    }

    public final CharSequence getApplicationIdOrDefault() {
        return this.applicationId == null ? StringTable.get(969) : this.applicationId;
    }
}
