package com.ixlevan;

import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.AuthParameter;
import com.ixlevan.encap.android.client.api.StartOfflineAuthenticationResult;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;
import com.ixlevan.encap.android.client.api.exception.IntegrityViolatedException;
import com.ixlevan.encap.android.client.api.exception.PersistentStorageException;

/**
 * An offline authentication method: it starts an authentication from an offline request without
 * the server and finishes it with a one-time code for the callback.
 */
public interface AuthenticationStarter extends AuthBase {
    StartOfflineAuthenticationResult startOfflineAuthentication(OfflineChallenge request, StorageFlagReader storage) throws PersistentStorageException, IntegrityViolatedException;

    void authenticate(AsyncCallback callback, AuthParameter parameter, StartOfflineAuthenticationResult startResult) throws ErrorCodeException;
}
