package com.ixlevan;

import com.ixlevan.encap.android.client.api.exception.AuthenticationFailedException;
import com.ixlevan.encap.android.client.api.exception.ErrorCode;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;
import com.ixlevan.encap.android.client.api.exception.UnexpectedException;

// Turns any failure into the client's ErrorCodeException: one that already is passes through,
// anything else becomes an UnexpectedException (clientErrorUnexpected) carrying it as cause.
public final class ErrorMapper {
    public static ErrorCodeException map(Throwable e) {
        if (e instanceof ErrorCodeException) {
            return (ErrorCodeException) e;
        }
        return new UnexpectedException(describe(e), e);
    }

    public static String describe(Throwable e) {
        return String.valueOf(e);
    }

    // A server error by its name key: the exception class its ErrorCode names, carrying the
    // server's message; a name no entry carries becomes an UnexpectedException.
    public static ErrorCodeException toException(String code, String message) {
        for (ErrorCode errorCode : ErrorCode.values()) {
            if (errorCode.getExceptionClass() != null && code.equals(errorCode.getErrorCodeName())) {
                try {
                    return errorCode.getExceptionClass().getConstructor(String.class, ErrorCode.class).newInstance(message, errorCode);
                } catch (ReflectiveOperationException e) {
                    return new UnexpectedException(message, e);
                }
            }
        }
        return new UnexpectedException(message);
    }

    // The same for an error the server sends with the count of attempts left (a wrong code or
    // PIN): an AuthenticationFailedException carries that count, as CredentialResult sets it.
    public static ErrorCodeException toException(int remainingAttempts, String code, String message) {
        ErrorCodeException e = toException(code, message);
        if (e instanceof AuthenticationFailedException) {
            ((AuthenticationFailedException) e).setRemainingAttempts(remainingAttempts);
        }
        return e;
    }
}
