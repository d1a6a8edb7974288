package com.ixlevan.encap.android.client.api.exception;

/**
 * Error thrown when some errors related to communicating with the server occur.
 *
 */
public class CommunicationException extends ErrorCodeException {

    /**
     * Stays 0 when the constructor without a reason code is used.
     */
    private int reasonCode;

    /**
     * {@code CommunicationException} constructor.
     *
     * @param error      Error content
     * @param errorCode  the error code
     * @param reasonCode reason code
     */
    public CommunicationException(String error, ErrorCode errorCode, int reasonCode) {
        super(error, errorCode);
        this.reasonCode = reasonCode;
    }

    /**
     * {@code CommunicationException} constructor.
     *
     * @param throwable  the throwable that caused this throwable
     * @param errorCode  the error code
     * @param reasonCode reason code
     */
    public CommunicationException(Throwable throwable, ErrorCode errorCode, int reasonCode) {
        // Only a cause is given, so the message is left to the parent constructor.
        super(throwable, errorCode);
        this.reasonCode = reasonCode;
    }

    /**
     * {@code CommunicationException} constructor.
     *
     * @param detailMessage the detail message
     * @param throwable     either {@code null}, or another throwable that caused this throwable
     * @param errorCode     the error code
     * @param reasonCode    reason code
     */
    public CommunicationException(String detailMessage, Throwable throwable, ErrorCode errorCode, int reasonCode) {
        super(detailMessage, throwable, errorCode);
        this.reasonCode = reasonCode;
    }

    /**
     * {@code CommunicationException} constructor.
     *
     * @param detailMessage the detail message
     * @param throwable     either {@code null}, or another throwable that caused this throwable
     * @param errorCode     the error code
     */
    public CommunicationException(String detailMessage, Throwable throwable, ErrorCode errorCode) {
        // Leaves reasonCode at its default of 0.
        super(detailMessage, throwable, errorCode);
    }


}
