/*
 * Contract for activating and authenticating a client. Each call takes a parameter object and
 * reports an Envelope through the async callback. The call can also fail at once by throwing
 * ErrorCodeException.
 */
package com.ixlevan;

import com.ixlevan.encap.android.client.api.ActivationParameter;
import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.AuthMethod;
import com.ixlevan.encap.android.client.api.AuthParameter;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;

public interface AuthService
        extends AuthBase
{
    void activate(ActivationParameter parameter, AsyncCallback<Envelope> callback) throws ErrorCodeException;

    void authenticate(AuthParameter parameter, AsyncCallback<Envelope> callback) throws ErrorCodeException;

    /** Whether authenticating with this method may activate the given one. */
    boolean supports(AuthMethod authMethod);
}
