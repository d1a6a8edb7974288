/*
 * Bundles a recovery method and code for the controller's recovery finish calls, with an optional
 * token purpose that stays null until setTokenPurpose is called.
 */
package com.ixlevan.encap.android.client.api;

public class EncapRecoveryParameter {
    private CharSequence recoveryCode;
    private RecoveryMethod recoveryMethod;
    private TokenPurpose tokenPurpose;

    /**
     * Method and code are fixed here; no setter changes them later.
     */
    public EncapRecoveryParameter(RecoveryMethod recoveryMethod, CharSequence recoveryCode) {
        this.recoveryMethod = recoveryMethod;
        this.recoveryCode = recoveryCode;
    }

    public CharSequence getRecoveryCode() {
        return this.recoveryCode;
    }

    public RecoveryMethod getRecoveryMethod() {
        return this.recoveryMethod;
    }

    public TokenPurpose getTokenPurpose() {
        return this.tokenPurpose;
    }

    public void setTokenPurpose(TokenPurpose tokenPurpose) {
        this.tokenPurpose = tokenPurpose;
    }
}
