/*
 * Runs the second step of an offline fingerprint authentication on the authenticator's delegate.
 * It first fetches the decrypt cipher, then passes it with the parameter, callback and start
 * result to the delegate's authenticate.
 */
package com.ixlevan;

import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.AuthParameter;
import com.ixlevan.encap.android.client.api.StartOfflineAuthenticationResult;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;

import javax.crypto.Cipher;

/**
 * Finishes an offline fingerprint authentication after a scan made without a cipher: the key,
 * now unlocked by the scan, gives its decrypt cipher here.
 */
public final class FallbackAuthRunnable implements Runnable {
    public final OfflineFingerprintAuthenticator service;
    public final AuthParameter parameter;
    public final AsyncCallback callback;
    public final StartOfflineAuthenticationResult result;

    public FallbackAuthRunnable(OfflineFingerprintAuthenticator service, AuthParameter parameter, AsyncCallback callback, StartOfflineAuthenticationResult result) {
        this.service = service;
        this.parameter = parameter;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        // An ErrorCodeException from either call goes to callback.onFailure, since run cannot
        // throw checked exceptions; other exceptions still leave run.
        try {
            Cipher cipher = service.delegate.getDecryptCipher();
            service.delegate.authenticate(parameter, callback, cipher, result);
        } catch (ErrorCodeException e) {
            callback.onFailure(e);
        }
    }
}
