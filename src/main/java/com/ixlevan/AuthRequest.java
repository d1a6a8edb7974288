/*
 * Holds one authentication request as public, mutable fields that callers fill in directly.
 * SessionController keeps the instance it is given and later reads request, accountId and deviceId
 * from it. Equality and hashing look only at deviceId, request and accountId, so two requests that
 * differ only in policy, challenge, nonce, token or the other fields count as the same.
 */
package com.ixlevan;

import com.ixlevan.encap.android.client.api.EncapToken;
import app.nativebridge.StringTable;

import java.util.Objects;

public final class AuthRequest {

    public OperationType policy;

    public String challenge;

    public String accountId;

    public String deviceId;

    public String nonce;

    public CharSequence message;

    public ClientRequest request;

    /** May be null. */
    public EncapToken token;

    public String action;

    public String coreVersion;

    public String registrationId;


    public AuthRequest() {
    }


    public AuthRequest(ClientRequest req) {
        request = req;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }

        final AuthRequest other = (AuthRequest) obj;
        final ClientRequest otherRequest = other.request;

        // Null-safe comparison of exactly three fields: deviceId, request and accountId. For
        // example, two requests with the same device, request and account but different nonces or
        // tokens are equal.
        return (StringUtils2.equalsNullSafe(other.deviceId, deviceId)
                && (request == null ? otherRequest == null : request.equals(otherRequest))
                && StringUtils2.equalsNullSafe(other.accountId, accountId));
    }


    @Override
    public int hashCode() {
        // The two null slots add a fixed amount to the hash. Hashing the same three fields that
        // equals compares keeps equal objects with equal hashes, as long as ClientRequest's own
        // equals and hashCode agree.
        return Objects.hash(request, null, null, deviceId,
                accountId);
    }


    @Override
    public String toString() {
        // The application id part is used only when request is non-null and its id is non-null and
        // non-empty; in every other case a fixed table string takes its place. Note that
        // getApplicationIdOrDefault is called up to three times.
        return new StringBuilder(StringTable.get(7770))
                .append(StringConstants.TO_STRING_PREFIX)
                .append(StringTable.get(7771)).append(policy)
                .append(StringTable.get(7772))
                .append(request != null && request.getApplicationIdOrDefault() != null
                        && request.getApplicationIdOrDefault().length() != 0
                                ? StringConstants.TO_STRING_VALUE_PREFIX + StringTable.get(7771) + request.getApplicationIdOrDefault()
                                        + StringTable.get(7772)
                                : StringTable.get(7773))
                .append(StringTable.get(7774))
                .toString();
    }
}
