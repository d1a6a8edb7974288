package com.ixlevan;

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
}
