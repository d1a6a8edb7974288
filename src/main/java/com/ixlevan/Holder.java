/*
 * Holds one Payload in a final field set at construction.
 */
package com.ixlevan;

public final class Holder {
    public final Payload payload;

    public Holder(Payload payload2) {
        this.payload = payload2;
    }
}
