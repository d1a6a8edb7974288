/*
 * Every callback holds the controller's lock around its state change and notification. The server
 * call itself is started after that lock is released. A successful start moves to
 * PROCESSING_DEACTIVATION, and the server's answer then ends in FINISHED_DEACTIVATION with a
 * result, or in ERROR_DEACTIVATION on any error.
 */
package com.ixlevan;

import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.AuthMethod;
import com.ixlevan.encap.android.client.api.DeactivateResult;
import com.ixlevan.encap.android.client.api.EncapController;
import com.ixlevan.encap.android.client.api.StartAuthenticationResult;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;
import com.ixlevan.encap.android.client.internal.AndroidControllerImpl;

/**
 * Deactivation of one auth method: once the deactivation session has started, the method's name is
 * sent to the server through the authentication service (as AuthStartCallback sends it), and when
 * the server accepts it the method is deactivated locally and the caller gets its DeactivateResult.
 */
public final class DeactivationTask implements AsyncCallback<StartAuthenticationResult> {
    public final AndroidControllerImpl controller;
    public final AsyncCallback<DeactivateResult> callback;
    public final AuthMethod authMethod;

    public DeactivationTask(AndroidControllerImpl controller, AsyncCallback<DeactivateResult> callback, AuthMethod authMethod) {
        this.controller = controller;
        this.callback = callback;
        this.authMethod = authMethod;
    }

    @Override
    public final void onSuccess(StartAuthenticationResult result) {
        synchronized (controller) {
            controller.setState(EncapController.State.PROCESSING_DEACTIVATION, callback);
        }
        // The server call is started outside the lock, and each of its callbacks takes the lock
        // again before touching the controller.
        controller.serviceClient.authenticationService.startRegistration(authMethod.toString(), new ResultCallback() {
            @Override
            public void onSuccess(Object value) {
                synchronized (controller) {
                    try {
                        AuthBase method = controller.authMethodRegistry.getMethod(authMethod);
                        // A method missing from the registry is skipped, yet success is still
                        // reported.
                        if (method != null) {
                            method.deactivate();
                        }
                    } catch (ErrorCodeException e) {
                        controller.failWithState(callback, e, EncapController.State.ERROR_DEACTIVATION);
                        return;
                    }
                    controller.setState(EncapController.State.FINISHED_DEACTIVATION, callback);
                    controller.notifySuccess(callback, new DeactivateResult());
                }
            }

            @Override
            public void onFailure(ErrorCodeException e) {
                synchronized (controller) {
                    controller.failWithState(callback, e, EncapController.State.ERROR_DEACTIVATION);
                }
            }

            @Override
            public void onResult(ErrorCodeResult r) {
                synchronized (controller) {
                    // A server error code ends the same way as a thrown ErrorCodeException.
                    controller.failWithState(callback, r.errorCode, EncapController.State.ERROR_DEACTIVATION);
                }
            }
        });
    }

    @Override
    public final void onFailure(ErrorCodeException e) {
        synchronized (controller) {
            // This only notifies the caller: no deactivation state is set, since deactivation
            // never began.
            controller.notifyFailure(callback, e);
        }
    }
}
