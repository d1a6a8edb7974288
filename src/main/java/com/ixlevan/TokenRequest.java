package com.ixlevan;

import java.util.List;

/** AuthController's token request: the auth data for the methods, the client id and the purpose payload. */
public final class TokenRequest extends AuthDataRequest {
    public TokenRequest(String applicationId, String deviceKey, DeviceInfoCollector deviceInfo, AuthData authData, List methods,
                        ApiResult context, CharSequence label, String clientId, JsonPayload payload, DeviceStore deviceStore) {
        super(StringConstants.TOKEN_REQUEST_TYPE, applicationId, deviceKey, label, deviceInfo, authData, methods, context, deviceStore);
        QueryStrings.addIfNotEmpty(fields, StringConstants.CLIENT_ID_PARAM, clientId);
        try {
            QueryStrings.addIfNotEmpty(fields, StringConstants.PAYLOAD_PARAM, payload != null ? payload.toJson().toString() : null);
        } catch (org.json.JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
