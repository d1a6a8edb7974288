package com.ixlevan;

import com.google.protobuf.Internal;

/** The operating system a ClientInfo names; 0 stays the unset value as protobuf enums keep it. */
public enum OperatingSystemType implements Internal.EnumLite {
    ANDROID(1);

    private final int value;

    OperatingSystemType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }
}
