/*
 * Turns the reply to a finish-authentication request into a FinishAuthenticationResult for the
 * caller's AsyncCallback, driving AndroidControllerImpl's state along the way. onSuccess requires
 * the controller to still be in PROCESSING_FINISH_AUTHENTICATION. It then either builds the result
 * and moves to FINISHED_AUTHENTICATION, or fails into ERROR_AUTHENTICATION. onFailure forwards
 * errors straight to the callback, and onResult reloads the input configuration before failing.
 */
package com.ixlevan;

import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.AsyncStateChangedCallback;
import com.ixlevan.encap.android.client.api.EncapController;
import com.ixlevan.encap.android.client.api.FinishAuthenticationResult;
import com.ixlevan.encap.android.client.api.FinishResult;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;
import com.ixlevan.encap.android.client.internal.AndroidControllerImpl;

import java.util.Date;

public final class FinishAuthenticationCallback implements ResultCallback {
    public final AndroidControllerImpl controller;
    public final AsyncCallback callback;

    public FinishAuthenticationCallback(AndroidControllerImpl controller2, AsyncStateChangedCallback callback2) {
        this.controller = controller2;
        this.callback = callback2;
    }

    @Override
    public final void onSuccess(Object obj) {
        String changedTime;
        LoginResult finishResponse = (LoginResult) obj;
        AndroidControllerImpl controller2 = this.controller;
        AsyncCallback callback2 = this.callback;
        // The state is checked first, so a reply that arrives in any other state is reported as a
        // wrong-state failure and its content is ignored.
        if (controller2.state != EncapController.State.PROCESSING_FINISH_AUTHENTICATION) {
            controller2.notifyFailure(callback2, controller2.wrongStateError(StringConstants.wrongStateFinishAuthentication));
        } else if (finishResponse.status == 0) {
            FinishAuthenticationResult result = new FinishAuthenticationResult(finishResponse.getBody());
            try {
                // The message is read as epoch milliseconds, so "1500" becomes a Date 1.5 seconds
                // after the epoch. A null or empty message leaves the last attempt unset.
                changedTime = finishResponse.message;
                if (changedTime != null && changedTime.length() > 0) {
                    result.setLastAttempt(new Date(Long.parseLong(changedTime)));
                }
            } catch (RuntimeException e) {
            }
            // statusCode 3 selects SAML_TOKEN; every other value, including 0, selects MESSAGE.
            if (finishResponse.statusCode != 3) {
                result.setResponseType(FinishResult.ResponseType.MESSAGE);
            } else {
                result.setResponseType(FinishResult.ResponseType.SAML_TOKEN);
            }
            result.setEncapToken(finishResponse.token);
            result.setResponseTitle(finishResponse.getBody().title);
            result.setResponseContent(finishResponse.getBody().content);
            result.setResponseMimeType(finishResponse.getBody().mimeType);
            // The state is set before success is delivered, so the controller is already in its
            // final state when the notification is made.
            controller2.setState(EncapController.State.FINISHED_AUTHENTICATION, callback2);
            controller2.notifySuccess(callback2, result);
        } else {
            controller2.failWithState(callback2, finishResponse.error, EncapController.State.ERROR_AUTHENTICATION);
        }
    }

    @Override
    public final void onFailure(ErrorCodeException errorCode) {
        // Failures bypass the controller entirely, leaving its state as it was.
        this.callback.onFailure(errorCode);
    }

    @Override
    public final void onResult(ErrorCodeResult errorCode) {
        AndroidControllerImpl controller2 = this.controller;
        AsyncCallback callback2 = this.callback;
        // The reply's properties are parsed into inputConfig before failing. The state returns to
        // AWAITING_FINISH_AUTHENTICATION, not to an error state.
        controller2.inputConfig = InputConfigParser.parse(errorCode.properties);
        controller2.failWithState(callback2, errorCode.errorCode, EncapController.State.AWAITING_FINISH_AUTHENTICATION);
    }
}
