package com.ixlevan;

import com.ixlevan.encap.android.client.api.ActivationParameter;
import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.AsyncStateChangedCallback;
import com.ixlevan.encap.android.client.api.EncapController;
import com.ixlevan.encap.android.client.api.FinishActivationResult;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;
import com.ixlevan.encap.android.client.internal.AndroidControllerImpl;

/**
 * Receives what the auth method being activated produced and sends the finish-activation (token)
 * request with it, under the method's name and the parameter's token purpose; TokenCallbackHolder
 * handles the server's reply. A failure of the method goes to the callback unchanged.
 */
public final class ActivationResultCallback implements AsyncCallback<Envelope> {
    public final ControllerRequestHandler handler;
    public final AsyncStateChangedCallback<FinishActivationResult> callback;
    public final ActivationParameter parameter;

    public ActivationResultCallback(ControllerRequestHandler handler, AsyncStateChangedCallback<FinishActivationResult> callback, ActivationParameter parameter) {
        this.handler = handler;
        this.callback = callback;
        this.parameter = parameter;
    }

    @Override
    public final void onSuccess(Envelope secret) {
        AndroidControllerImpl controller = (AndroidControllerImpl) handler.session;
        synchronized (controller) {
            controller.setState(EncapController.State.PROCESSING_FINISH_ACTIVATION, callback);
            controller.serviceClient.registrationService.startTokenRequest(controller.authMethodRegistry.methods,
                    parameter.getAuthMethod().toString(), secret, parameter.getTokenPurpose(), new TokenCallbackHolder(controller, callback));
        }
    }

    @Override
    public final void onFailure(ErrorCodeException e) {
        callback.onFailure(e);
    }
}
