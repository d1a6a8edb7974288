package com.ixlevan.encap.android.client.api.exception;

/**
 * Error thrown when client is not yet activated.
 *
 */
public class ClientNotActivatedException extends ErrorCodeException{

    /**
     * {@code ClientNotActivatedException} constructor.
     *
     * @param error Error content
     */
    public ClientNotActivatedException(String error) {
        // The error code is always clientErrorNotActivated. Callers supply only the message.
        super(error, ErrorCode.clientErrorNotActivated);
    }
}
