/*
 * Unchecked exception that carries only a message, with no cause.
 */
package com.ixlevan;

public class InternalException extends RuntimeException {
    public InternalException(String str) {
        super(str);
    }
}
