/*
 * Builds an authentication request by passing the type constant and the shared values to the base
 * request, then adding first and last name only when each is not empty.
 */
package com.ixlevan;

public final class AuthRequestParams extends BaseRequest {
    public AuthRequestParams(String appId, String firstName, String lastName, CharSequence location, String jwtAttestation, Boolean orderNonce, DeviceStore deviceStore) {
        super(StringConstants.TYPE, appId, null, location, orderNonce, jwtAttestation, deviceStore);
        QueryStrings.addIfNotEmpty(fields, StringConstants.FIRST_NAME_KEY, (CharSequence) firstName);
        QueryStrings.addIfNotEmpty(fields, StringConstants.LAST_NAME_KEY, (CharSequence) lastName);
    }
}
