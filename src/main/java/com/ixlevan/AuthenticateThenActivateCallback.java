/*
 * Runs in two stages: the authenticating method's envelope arrives in onSuccess and is held while
 * the method to activate runs, and only that method's listener sends the request. A failure in
 * either stage ends the flow there, so no request goes out.
 */
package com.ixlevan;

import com.ixlevan.encap.android.client.api.ActivationParameter;
import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.AsyncStateChangedCallback;
import com.ixlevan.encap.android.client.api.AuthParameter;
import com.ixlevan.encap.android.client.api.EncapController;
import com.ixlevan.encap.android.client.api.FinishAuthenticationResult;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;
import com.ixlevan.encap.android.client.internal.AndroidControllerImpl;

/**
 * Authentication followed by activation (add or update): receives what the authenticating method
 * produced, has the method to activate produce its own from the activation parameter, and sends
 * both in one finish-authentication request; FinishAuthenticationCallback handles the server's reply. Any
 * failure goes to the callback.
 */
public final class AuthenticateThenActivateCallback implements AsyncCallback<Envelope> {
    public final ControllerRequestHandler handler;
    public final AsyncStateChangedCallback<FinishAuthenticationResult> callback;
    public final AuthParameter authParameter;
    public final AuthBase activationMethod;
    public final ActivationParameter activationParameter;

    public AuthenticateThenActivateCallback(ControllerRequestHandler handler, AsyncStateChangedCallback<FinishAuthenticationResult> callback,
                               AuthParameter authParameter, AuthBase activationMethod, ActivationParameter activationParameter) {
        this.handler = handler;
        this.callback = callback;
        this.authParameter = authParameter;
        this.activationMethod = activationMethod;
        this.activationParameter = activationParameter;
    }

    @Override
    public final void onSuccess(final Envelope clientKey) {
        // activate can fail at once as well as through the listener; a thrown ErrorCodeException
        // or RuntimeException is turned by ErrorMapper into the error the callback gets.
        try {
            activationMethod.activate(activationParameter, new ActivationListener() {
                @Override
                public void onSuccess(Envelope activationKey) {
                    AndroidControllerImpl controller = (AndroidControllerImpl) handler.session;
                    // Setting the state and starting the request under the controller's lock keeps
                    // other calls that take the same lock from running between the two steps.
                    synchronized (controller) {
                        controller.setState(EncapController.State.PROCESSING_FINISH_AUTHENTICATION, callback);
                        // The activation key goes first and the authenticating key second, and the
                        // method names follow in the same order.
                        controller.serviceClient.authenticationService.startAuthentication(activationKey, clientKey,
                                activationParameter.getAuthMethod().toString(), authParameter.getAuthMethod().toString(),
                                new FinishAuthenticationCallback(controller, callback));
                    }
                }

                @Override
                public void onFailure(ErrorCodeException e) {
                    // An activation failure is passed on as it is, without ErrorMapper.
                    callback.onFailure(e);
                }
            });
        } catch (ErrorCodeException | RuntimeException e) {
            callback.onFailure(ErrorMapper.map(e));
        }
    }

    /**
     * Reached when authentication itself failed, so activation never begins.
     */
    @Override
    public final void onFailure(ErrorCodeException e) {
        callback.onFailure(e);
    }
}
