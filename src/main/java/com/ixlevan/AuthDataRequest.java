package com.ixlevan;

import java.util.HashMap;
import java.util.List;

/**
 * Request builder for the flows AuthController sends after the start reply (token, finish
 * authentication, registration). As KeyRequest does for SessionController's token request, it
 * sends the device secret's digest as the public key field, the masked key's digest as the
 * context field, the collectors' values, the integrity result, and for each method the MAC and
 * wrapped key of the auth data (as recipient entries); the key kind and algorithm follow the auth
 * data's operation.
 */
public class AuthDataRequest extends DeviceRecord {
    public AuthDataRequest(String type, String applicationId, String deviceKey, CharSequence label, DeviceInfoCollector deviceInfo,
                           AuthData authData, List methods, ApiResult context, DeviceStore deviceStore) {
        super(type, applicationId, deviceKey, label, authData.secretDigest, deviceStore);
        QueryStrings.addAllValid(fields, deviceInfo.getProviders());
        HashMap<String, RecipientEntry> entries = new HashMap<>();
        if (methods != null) {
            for (String method : (List<String>) methods) {
                RecipientEntry entry = new RecipientEntry();
                entry.key = authData.proof;
                entry.iv = authData.wrappedKey;
                entries.put(method, entry);
            }
        }
        try {
            KeyRequest.putRecipientEntries(fields, entries, methods);
        } catch (org.json.JSONException e) {
            throw new RuntimeException(e);
        }
        QueryStrings.addToMultiMap(fields, StringConstants.CONTEXT_PARAM, Base64Util.encode(authData.maskedDigest));
        QueryStrings.addToMultiMap(fields, StringConstants.NONCE_DIGEST_PARAM, Base64Util.encode(authData.nonceDigest));
        QueryStrings.addIfNotEmpty(fields, StringConstants.KEY_ID_PARAM, authData.keySuffix);
        putTransactionFields(context, fields);
        deviceInfoMapper.putDeviceFields(fields, authData.operation);
    }
}
