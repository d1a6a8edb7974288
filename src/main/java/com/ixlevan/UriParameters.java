package com.ixlevan;

import android.net.Uri;

import app.nativebridge.StringTable;
import com.ixlevan.encap.android.client.api.exception.CommunicationException;

/**
 * Utility for reading required query parameters from URIs.
 */
public final class UriParameters {
    /**
     * Returns a query parameter or raises a suitable exception when it is missing.
     *
     * @param uri URI to read from
     * @param parameterName required parameter
     * @return parameter value
     * @throws CommunicationException when the parameter is missing
     */
    public static String getRequiredQueryParameter(Uri uri, String parameterName) throws CommunicationException {
        String parameterValue = uri.getQueryParameter(parameterName);
        // Only an absent parameter raises. A present but empty value is not null and is returned
        // unchanged. The name is appended to the message so the missing parameter can be told
        // apart.
        if (parameterValue == null) {
            throw ExceptionMapper.map(StringTable.get(5058) + parameterName, 0);
        }

        return parameterValue;
    }
}
