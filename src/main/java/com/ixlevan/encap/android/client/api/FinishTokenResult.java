package com.ixlevan.encap.android.client.api;

/**
 * Generic token result object for the finish API calls.
 */
public class FinishTokenResult extends FinishResult {
    /**
     * Separate from the inherited response fields. It stays null until setEncapToken is called.
     */
    private EncapToken encapToken;

    /**
     * Returns the EncapToken of this result, if set.
     * @return EncapToken
     */
    public EncapToken getEncapToken() {
        return encapToken;
    }

    /**
     * Sets the EncapToken result of the FinishTokenResult object.
     * @param encapToken EncapToken object to set.
     */
    public void setEncapToken(EncapToken encapToken) {
        this.encapToken = encapToken;
    }
}
