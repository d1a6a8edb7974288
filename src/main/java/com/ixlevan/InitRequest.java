package com.ixlevan;

/**
 * AuthController's start request for an operation, shaped as SessionController's start request
 * (AuthRequestParams): the label, the client-only flag and the stored time in the base fields; then
 * the stored key's id, the application version and the device secret's digest.
 */
public final class InitRequest extends BaseRequest {
    public InitRequest(String operation, String applicationId, String deviceKey, String keyId, String applicationVersion, CharSequence label,
                       boolean clientOnly, String storedTime, byte[] secretDigest, DeviceStore deviceStore) {
        super(operation, applicationId, deviceKey, label, clientOnly, storedTime, deviceStore);
        QueryStrings.addIfNotEmpty(fields, StringConstants.KEY_ID_PARAM, keyId);
        QueryStrings.addIfNotEmpty(fields, StringConstants.APP_VERSION_PARAM, applicationVersion);
        QueryStrings.addToMultiMap(fields, StringConstants.SECRET_DIGEST_PARAM, Base64Util.encode(secretDigest));
    }
}
