/*
 * Carries the data for starting a recovery: the allowed and server-configured method lists plus
 * separate input configs for the PIN code and the recovery code. It extends Result directly rather
 * than StartResult, so it keeps its own server-configured list and has no registration id; every
 * field stays null until its setter runs.
 */
package com.ixlevan.encap.android.client.api;

import java.util.List;

public class StartRecoveryResult extends Result{

    private List<AuthMethod> allowedAuthMethods;
    private List<AuthMethod> serverConfiguredAuthMethods;
    private InputConfig pinCodeInputConfig;
    private InputConfig recoveryCodeInputConfig;

    public List<AuthMethod> getAllowedAuthMethods() {
        return allowedAuthMethods;
    }

    public InputConfig getPinCodeInputConfig() {
        return pinCodeInputConfig;
    }

    public InputConfig getRecoveryCodeInputConfig() {
        return recoveryCodeInputConfig;
    }

    public List<AuthMethod> getServerConfiguredAuthMethods() {
        return serverConfiguredAuthMethods;
    }

    public void setAllowedAuthMethods(List<AuthMethod> allowedAuthMethods) {
        this.allowedAuthMethods = allowedAuthMethods;
    }

    public void setPinCodeInputConfig(InputConfig pinCodeInputConfig) {
        this.pinCodeInputConfig = pinCodeInputConfig;
    }

    public void setRecoveryCodeInputConfig(InputConfig recoveryCodeInputConfig) {
        this.recoveryCodeInputConfig = recoveryCodeInputConfig;
    }

    public void setServerConfiguredAuthMethods(List<AuthMethod> serverConfiguredAuthMethods) {
        this.serverConfiguredAuthMethods = serverConfiguredAuthMethods;
    }
}
