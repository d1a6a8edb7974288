package com.ixlevan;

import com.ixlevan.encap.android.client.api.exception.CommunicationException;
import com.ixlevan.encap.android.client.api.exception.ErrorCode;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLException;

/**
 * Turns failures met while talking to the server into the client's exceptions. A reply that
 * cannot be read (bad JSON, a failed MAC or decryption, an error page) becomes a
 * CommunicationException for an invalid response carrying the caller's reason code; a failed
 * connection becomes one for the connection failure; anything else goes through ErrorMapper.
 */
public final class ExceptionMapper {
    public static CommunicationException map(String message, int reasonCode) {
        return new CommunicationException(message, ErrorCode.clientErrorInvalidResponse, reasonCode);
    }

    public static CommunicationException map(Throwable e, int reasonCode) {
        return new CommunicationException(e, ErrorCode.clientErrorInvalidResponse, reasonCode);
    }

    public static ErrorCodeException map(Throwable e) {
        if (e instanceof SocketTimeoutException) {
            return new CommunicationException(e, ErrorCode.clientErrorConnectionTimeout, 0);
        }
        if (e instanceof SSLException) {
            return new CommunicationException(e, ErrorCode.clientErrorSecureConnectionCheckFailed, 0);
        }
        if (e instanceof IOException) {
            return new CommunicationException(e, ErrorCode.clientErrorConnectionFailure, 0);
        }
        return ErrorMapper.map(e);
    }
}
