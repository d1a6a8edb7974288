package com.ixlevan.encap.android.client.api;

/**
 * Result object for the finish offline authentication call.
 */
public class FinishOfflineAuthenticationResult extends Result {
    /**
     * Kept as a mutable StringBuffer, and the getter returns this same instance rather than a
     * copy.
     */
    final StringBuffer oneTimePassword;

    public StringBuffer getOneTimePassword() {
        return oneTimePassword;
    }

    public FinishOfflineAuthenticationResult(StringBuffer oneTimePassword) {
        this.oneTimePassword = oneTimePassword;
    }
}
