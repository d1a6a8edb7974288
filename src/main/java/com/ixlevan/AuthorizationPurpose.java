package com.ixlevan;

import com.google.protobuf.Internal;

/**
 * The purpose of a requested token, named as the client API's TokenPurpose is.
 */
public enum AuthorizationPurpose implements Internal.EnumLite {
    UNSET_PURPOSE(0),
    ADD_OR_UPDATE_RECOVERY(1),
    DELETE_RECOVERY(2),
    UNRECOGNIZED(-1);

    public final int number;

    @Override
    public final int getNumber() {
        if (this != UNRECOGNIZED) {
            return this.number;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    AuthorizationPurpose(int value) {
        this.number = value;
    }
}
