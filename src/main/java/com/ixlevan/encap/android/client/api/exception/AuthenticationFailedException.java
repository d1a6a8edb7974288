package com.ixlevan.encap.android.client.api.exception;

import app.nativebridge.StringTable;

/**
 * Exception thrown when authentication has failed.
 * Contains the number of remaining attempts that a user has.
 *
 */
public class AuthenticationFailedException extends ErrorCodeException {

    /**
     * Stays 0 unless setRemainingAttempts is called. No constructor sets it.
     */
    private int remainingAttempts = 0;

    /**
     * {@code AuthenticationFailedException} constructor.
     *
     * @param error Error content
     * @param errorCode the error code
     */
    public AuthenticationFailedException(String error, ErrorCode errorCode) {
        super(error, null, errorCode);
    }

    /**
     * {@code AuthenticationFailedException} constructor.
     *
     * @param detailMessage the detail message
     * @param throwable either {@code null}, or another throwable that caused this throwable
     * @param errorCode the error code
     */
    public AuthenticationFailedException(String detailMessage, Throwable throwable, ErrorCode errorCode) {
        super(detailMessage, throwable, errorCode);
    }

    @Override
    public StringBuilder appendFields(StringBuilder str){
        // Appends only the remaining attempts. The parent's fields are written separately by
        // toString.
        str.append(StringTable.get(3390));
        str.append(this.remainingAttempts);
        return str;
    }

    @Override
    public String toString(){
        StringBuilder str = new StringBuilder();
        str.append(getClass().getName());
        str.append('[');
        // Calls the parent version explicitly because appendFields is overridden here. Order: base
        // fields, then remaining attempts, inside brackets.
        super.appendFields(str);
        appendFields(str);
        str.append(']');

        return str.toString();
    }

    @Override
    public String toStyledString() {
        // Adds the remaining attempts, between two string-table pieces, after the parent's styled
        // text.
        return super.toStyledString()
                + new StringBuilder(StringTable.get(3391))
                .append(getRemainingAttempts())
                .append(StringTable.get(3392))
                .toString();
    }

    /**
     * Gets the number of remaining attempts a user can try to authenticate with.
     *
     * @return The number of remaining attempts
     */
    public int getRemainingAttempts() {
        return remainingAttempts;
    }

    /**
     * Sets the number of remaining attempts a user can try to authenticate with.
     *
     * @param remainingAttempts The number of remaining attempts
     */
    public void setRemainingAttempts(int remainingAttempts) {
        this.remainingAttempts = remainingAttempts;
    }
}
