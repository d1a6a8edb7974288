/*
 * Serializable pair of an integer version and a byte payload; the payload array is stored as
 * passed, without a copy.
 */
package com.ixlevan;

import java.io.Serializable;

public final class VersionedBlob implements Serializable {
    private static final long serialVersionUID = 0L;
    public final int version;
    public final byte[] payload;

    static {
        app.nativebridge.StringTable.a(VersionedBlob.class, 0x109);
    }

    public VersionedBlob(int version, byte[] payload) {
        this.version = version;
        this.payload = payload;
    }
}
