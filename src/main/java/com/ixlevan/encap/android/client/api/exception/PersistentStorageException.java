/*
 * Storage-failure exception: constructors without an ErrorCode default to clientErrorStorage, and
 * constructors without a message take one from StringTable by index.
 */
package com.ixlevan.encap.android.client.api.exception;

import app.nativebridge.StringTable;

public class PersistentStorageException extends ErrorCodeException {
    public PersistentStorageException(String message) {
        super(message, ErrorCode.clientErrorStorage);
    }

    /**
     * The message comes from StringTable, and the code is used exactly as given, even when it is
     * null.
     */
    public PersistentStorageException(ErrorCode errorCode) {
        super(StringTable.get(5365), errorCode);
    }

    public PersistentStorageException(String message, ErrorCode errorCode) {
        super(message, errorCode);
    }

    public PersistentStorageException(String message, Throwable cause) {
        super(message, cause, ErrorCode.clientErrorStorage);
    }

    public PersistentStorageException(Throwable cause) {
        super(StringTable.get(5366), cause, ErrorCode.clientErrorStorage);
    }


}
