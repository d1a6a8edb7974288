/*
 * Reports clientErrorGoogleServicesOutdated; neither constructor lets the caller choose another
 * code, and the second also keeps a cause.
 */
package com.ixlevan.encap.android.client.api.exception;

public class GooglePlayServicesOutdatedException extends ErrorCodeException {
    public GooglePlayServicesOutdatedException(String message) {
        super(message, ErrorCode.clientErrorGoogleServicesOutdated);
    }

    public GooglePlayServicesOutdatedException(String message, Throwable cause) {
        super(message, cause, ErrorCode.clientErrorGoogleServicesOutdated);
    }
}
