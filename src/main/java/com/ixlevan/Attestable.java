package com.ixlevan;

import com.google.protobuf.aqv;

/**
 * Exposes key data together with a validity flag and a version number.
 */
public interface Attestable {
    aqv getKeyData();

    boolean isValid();

    int getVersion();
}
