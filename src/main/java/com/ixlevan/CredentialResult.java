/*
 * Carries the outcome of a credential request: status, error, message, success flag, and the
 * username, credential id and public key that toCredential packs into a Credential.
 * ResponseParser.parseInto fills only error and status, and only from a response whose status is
 * -1.
 */
package com.ixlevan;

import com.ixlevan.encap.android.client.api.exception.AuthenticationFailedException;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;

import org.json.JSONException;
import org.json.JSONObject;

public class CredentialResult {

    public int status;
    public ErrorCodeException error;
    public String message;
    public boolean success;
    public String username;
    public String credentialId;
    public byte[] publicKey;

    public static class ResponseParser {
        public static final Holder parser = new Holder(new Payload());

        /**
         * Reads an error response into the given result; any other status is not supported.
         */
        public static void parseInto(final JSONObject response, final CredentialResult errInfo) throws JSONException {
            if (response.getInt(StringConstants.KEY_STATUS) == -1) {
                final String message = response.getString(StringConstants.KEY_MESSAGE);
                final String code = response.getString(StringConstants.KEY_ERROR_CODE);
                // The error code and message together pick the exception type and its text.
                ErrorCodeException errorCode = ErrorMapper.toException(code, message);

                // Stays zero when the data object or the attempts field is missing.
                int remainingAttempts = 0;

                if (response.has(StringConstants.KEY_DATA)) {
                    final JSONObject data = response.getJSONObject(StringConstants.KEY_DATA);

                    if (data.has(StringConstants.KEY_DATA_FLAG)) {
                        data.getBoolean(StringConstants.KEY_DATA_FLAG);
                    }

                    if (data.has(StringConstants.KEY_REMAINING_ATTEMPTS)) {
                        remainingAttempts = data.getInt(StringConstants.KEY_REMAINING_ATTEMPTS);
                    }

                    // Attempts are set only when data is present and the mapped exception is an
                    // AuthenticationFailedException.
                    if (errorCode instanceof AuthenticationFailedException) {
                        ((AuthenticationFailedException) errorCode).setRemainingAttempts(remainingAttempts);
                    }
                }

                errInfo.error = errorCode;
                errInfo.status = 1;
            } else {
                // Any other status, including a success, throws here. A missing status key throws
                // JSONException from getInt instead.
                throw new UnsupportedOperationException(StringConstants.MSG_UNSUPPORTED_STATUS);
            }
        }
    }

    public final Credential toCredential() {
        // Fields pass through as they are, so unset ones arrive as null.
        return new Credential(username, publicKey, credentialId);
    }
}
