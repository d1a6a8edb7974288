/*
 * Checked exception holding a message and optionally the exception behind it, which is kept in its
 * own field and returned by getCause.
 */
package com.ixlevan;

public final class EncapException extends Exception
{
    public Throwable cause;

    public EncapException(String s)
    {
        super(s);
    }

    public EncapException(String error, Exception e) {
        super(error);
        this.cause = e;
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }
}
