package com.ixlevan;

import no.encap.protobuf.aqv;

/**
 * Exposes key data together with a validity flag and a version number.
 */
public interface Attestable {
    aqv getKeyData();

    boolean isValid();

    int getVersion();
}
