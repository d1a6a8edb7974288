package com.ixlevan;

import java.util.List;

/**
 * AuthController's finish-authentication request: the auth data for the methods, the auth type,
 * the client id, and the key derived from the challenge with its MAC over the session's salt.
 */
public final class FinishAuthRequest extends AuthDataRequest {
    public FinishAuthRequest(String applicationId, CharSequence label, String deviceKey, String clientId, byte[] derivedKey, byte[] mac,
                             String authType, List methods, ApiResult context, DeviceInfoCollector deviceInfo, AuthData authData,
                             DeviceStore deviceStore) {
        super(StringConstants.FINISH_AUTH_REQUEST_TYPE, applicationId, deviceKey, label, deviceInfo, authData, methods, context, deviceStore);
        QueryStrings.addIfNotEmpty(fields, StringConstants.CLIENT_ID_PARAM, clientId);
        QueryStrings.addIfNotEmpty(fields, StringConstants.AUTH_TYPE_PARAM, authType);
        QueryStrings.addToMultiMap(fields, StringConstants.RESPONSE_PARAM, Base64Util.encode(derivedKey));
        QueryStrings.addToMultiMap(fields, StringConstants.RESPONSE_MAC_PARAM, Base64Util.encode(mac));
    }
}
