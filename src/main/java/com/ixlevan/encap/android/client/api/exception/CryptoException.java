package com.ixlevan.encap.android.client.api.exception;

/**
 * Error thrown when a cryptography related error occurs.
 *
 */
public class CryptoException extends ErrorCodeException {

    /**
     * {@code CryptoException} constructor.
     *
     * @param detailMessage the detail message
     * @param throwable     either {@code null}, or another throwable that caused this throwable
     */
    public CryptoException(String detailMessage, Throwable throwable) {
        // The error code is always clientErrorCrypto. The cause may be null.
        super(detailMessage, throwable, ErrorCode.clientErrorCrypto);
    }

    /**
     * {@code CryptoException} constructor.
     *
     * @param error     Error content
     * @param errorCode the error code
     */
    public CryptoException(String error, ErrorCode errorCode) {
        // No cause is attached here. The caller chooses the error code.
        super(error, errorCode);
    }

    /**
     * {@code CryptoException} constructor.
     *
     * @param detailMessage the detail message
     * @param throwable     either {@code null}, or another throwable that caused this throwable
     * @param errorCode     the error code
     */
    public CryptoException(String detailMessage, Throwable throwable, ErrorCode errorCode) {
        super(detailMessage, throwable, errorCode);
    }
}
