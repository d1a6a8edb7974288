package com.ixlevan;

import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.StartAuthenticationResult;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;
import com.ixlevan.encap.android.client.internal.AndroidControllerImpl;

public final class StartAuthenticationCallback implements AsyncCallback<StartAuthenticationResult>
{
    public final AndroidControllerImpl controller;
    
    public final AsyncCallback callback;

    public StartAuthenticationCallback(final AndroidControllerImpl controller, final AsyncCallback callback)
    {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onSuccess(final StartAuthenticationResult result)
    {
        // The start result is ignored. On success, the authentication service's registration step
        // starts with a null method, and DeactivateAfterLoginCallback wrapping this carries on from there.
        final DeactivateAfterLoginCallback deactivationCallback = new DeactivateAfterLoginCallback(this);
        this.controller.serviceClient.authenticationService.startRegistration(null, deactivationCallback);
    }

    @Override
    public void onFailure(final ErrorCodeException exception)
    {
        // Failures are reported through the controller rather than directly to the callback.
        this.controller.notifyFailure(this.callback, exception);
    }
}
