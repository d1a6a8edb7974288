/*
 * An IllegalStateException whose cause sits in a public field and is returned by getCause; the
 * cause stays null when the one-argument constructor is used.
 */
package com.ixlevan;

/**
 * An IllegalStateException that can wrap a cause exception.
 */
public final class CauseWrappingException extends IllegalStateException {
    public Throwable cause;

    public CauseWrappingException(String msg) {
        super(msg);
    }

    public CauseWrappingException(String msg, Exception e) {
        super(msg);

        this.cause = e;
    }

    @Override
    public final Throwable getCause() {
        return cause;
    }
}
