package com.ixlevan;

import com.google.protobuf.MessageLite;

/**
 * Exposes key data together with a validity flag and a format number.
 */
public interface Attestable {
    MessageLite getKeyData();

    boolean isValid();

    int getFormat();
}
