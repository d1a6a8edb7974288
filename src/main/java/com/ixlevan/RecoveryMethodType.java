package com.ixlevan;

import com.google.protobuf.Internal;

/**
 * The recovery method as the SDK's messages carry it: RecoveryMessage's method and the available
 * methods of RecoveryMethodsMessage (an unknown number reads as UNRECOGNIZED).
 */
public enum RecoveryMethodType implements Internal.EnumLite {
    UNSET_RECOVERY_METHOD(0),
    CLOUD_BACKUP(1),
    UNRECOGNIZED(-1);

    public final int number;

    @Override
    public final int getNumber() {
        if (this != UNRECOGNIZED) {
            return this.number;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    RecoveryMethodType(int value) {
        this.number = value;
    }
}
