package com.ixlevan;

import java.io.IOException;

/** A malformed encoding met while reading an ASN.1 value (ReaderAdapter); keeps the cause. */
public final class DecodingException extends IOException {
    public DecodingException(String message, Throwable cause) {
        super(message, cause);
    }
}
