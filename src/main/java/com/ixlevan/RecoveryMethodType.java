package com.ixlevan;

import com.google.protobuf.Internal;

/**
 * A recovery method as the server's messages number it; RecoveryMethod names the same methods for
 * the API (matched by name).
 */
public enum RecoveryMethodType implements Internal.EnumLite {
    UNSET_RECOVERY_METHOD(0),
    CLOUD_BACKUP(1),
    UNRECOGNIZED(-1);

    private final int value;

    RecoveryMethodType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    public static RecoveryMethodType forNumber(int value) {
        switch (value) {
            case 0: return UNSET_RECOVERY_METHOD;
            case 1: return CLOUD_BACKUP;
            default: return null;
        }
    }
}
