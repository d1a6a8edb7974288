package com.ixlevan;

/** AuthController's registration request: the auth data of the registration type, the account id and the client id. */
public final class RegisterRequest extends AuthDataRequest {
    public RegisterRequest(String applicationId, String deviceKey, String accountId, String clientId, DeviceInfoCollector deviceInfo,
                           AuthData authData, ApiResult context, CharSequence label, DeviceStore deviceStore) {
        super(StringConstants.REGISTER_REQUEST_TYPE, applicationId, deviceKey, label, deviceInfo, authData, null, context, deviceStore);
        QueryStrings.addIfNotEmpty(fields, StringConstants.ACCOUNT_ID_PARAM, accountId);
        QueryStrings.addIfNotEmpty(fields, StringConstants.CLIENT_ID_PARAM, clientId);
    }
}
