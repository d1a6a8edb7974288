/*
 * Wraps a token ID string, which is passed to the controller's recovery start calls.
 */
package com.ixlevan.encap.android.client.api;

public class EncapToken {
    private String tokenId;

    public EncapToken(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getTokenId() {
        return this.tokenId;
    }
}
