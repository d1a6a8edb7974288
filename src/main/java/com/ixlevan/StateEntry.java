package com.ixlevan;

// One plain entry of a ProfileStore, as RecoveryManager copies it into the encrypted storage: the
// bytes of its value, empty when the entry is absent.
public final class StateEntry {
    public final byte[] bytes;

    public StateEntry(String value) {
        this.bytes = value == null ? new byte[0] : value.getBytes();
    }
}
