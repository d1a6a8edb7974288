package com.ixlevan;

import javax.crypto.BadPaddingException;

/**
 * A cipher's doFinal failure, with the engine's exception as its cause.
 */
public final class BlockProcessingException extends BadPaddingException {
    public BlockProcessingException(Throwable cause) {
        super(cause.getMessage());
        initCause(cause);
    }
}
