/*
 * Packages one offline biometric authentication request so it can run later on whatever thread
 * executes it. The constructor captures the method, parameter, callback, cipher and start result,
 * and run passes them unchanged to the method's authenticator. run returns nothing, so the outcome
 * goes through the captured callback.
 */
package com.ixlevan;

import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.AuthParameter;
import com.ixlevan.encap.android.client.api.StartOfflineAuthenticationResult;

import javax.crypto.Cipher;

public final class OfflineAuthTask implements Runnable {
    public final OfflineBiometricAuthMethod authMethod;
    public final AuthParameter parameter;
    public final AsyncCallback callback;
    public final Cipher cipher;
    public final StartOfflineAuthenticationResult startResult;

    public OfflineAuthTask(OfflineBiometricAuthMethod authMethod,
                           AuthParameter authParameter,
                           AsyncCallback callback,
                           Cipher cipher,
                           StartOfflineAuthenticationResult startResult) {
        this.authMethod = authMethod;
        this.parameter = authParameter;
        this.callback = callback;
        this.cipher = cipher;
        this.startResult = startResult;
    }

    @Override
    public final void run() {
        authMethod.authenticator.authenticate(this.parameter, this.callback, this.cipher, this.startResult);
    }
}
