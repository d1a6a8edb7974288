package com.ixlevan;

/**
 * Request builder with two more optional fields after the base ones: the flag, sent as its text
 * when not null, and the attestation text, sent when not empty.
 */
public class BaseRequest extends RequestBuilder {
    public BaseRequest(CharSequence type, String identifier, CharSequence secondaryText, CharSequence tertiaryText, Boolean orderNonce, String jwtAttestation, DeviceStore deviceStore) {
        super(type, identifier, secondaryText, tertiaryText, deviceStore);
        if (orderNonce != null) {
            QueryStrings.addToMultiMap(fields, StringConstants.ORDER_NONCE_KEY, orderNonce.toString());
        }
        QueryStrings.addIfNotEmpty(fields, StringConstants.JWT_ATTESTATION_KEY, jwtAttestation);
    }
}
