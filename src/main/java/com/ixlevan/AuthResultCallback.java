package com.ixlevan;

import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.AsyncStateChangedCallback;
import com.ixlevan.encap.android.client.api.AuthParameter;
import com.ixlevan.encap.android.client.api.EncapController;
import com.ixlevan.encap.android.client.api.FinishAuthenticationResult;
import com.ixlevan.encap.android.client.internal.AndroidControllerImpl;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;

/**
 * Receives what the auth method produced for the user's input and sends the finish-authentication
 * request with it and the parameter's token purpose; FinishAuthenticationCallback handles the server's
 * reply. A failure of the method goes to the callback unchanged.
 */
public final class AuthResultCallback implements AsyncCallback<Envelope> {
    public final ControllerRequestHandler handler;
    public final AsyncStateChangedCallback<FinishAuthenticationResult> callback;
    public final AuthParameter authParameter;

    public AuthResultCallback(ControllerRequestHandler handler, AsyncStateChangedCallback<FinishAuthenticationResult> callback, AuthParameter authParameter) {
        this.handler = handler;
        this.callback = callback;
        this.authParameter = authParameter;
    }

    @Override
    public final void onSuccess(Envelope clientKey) {
        AndroidControllerImpl controller = (AndroidControllerImpl) handler.session;
        synchronized (controller) {
            controller.setState(EncapController.State.PROCESSING_FINISH_AUTHENTICATION, callback);
            controller.serviceClient.authenticationService.requestToken(authParameter.getAuthMethod().toString(), clientKey,
                    authParameter.getTokenPurpose(), new FinishAuthenticationCallback(controller, callback));
        }
    }

    @Override
    public final void onFailure(ErrorCodeException e) {
        callback.onFailure(e);
    }
}
