/*
 * Callback that turns a LoginResult from the activation exchange into a FinishActivationResult for
 * the caller's callback. Failures are passed on unchanged. On success, the body fields, the token
 * and an optional last-attempt time are copied over. The controller's state is set to
 * FINISHED_ACTIVATION before the success notification.
 */
package com.ixlevan;

import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.EncapController;
import com.ixlevan.encap.android.client.api.FinishActivationResult;
import com.ixlevan.encap.android.client.api.FinishResult;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;
import com.ixlevan.encap.android.client.internal.AndroidControllerImpl;

import java.util.Date;

public final class TokenCallbackHolder implements AsyncCallback<LoginResult>
{
    public final AndroidControllerImpl controller;
    
    public final AsyncCallback mCallback;

    public TokenCallbackHolder(final AndroidControllerImpl controller, final AsyncCallback mCallback)
    {
        this.controller = controller;
        this.mCallback = mCallback;
    }

    @Override
    public void onFailure(final ErrorCodeException exception)
    {
        this.mCallback.onFailure(exception);
    }

    @Override
    public void onSuccess(final LoginResult responseMessage)
    {
        final AndroidControllerImpl controller = this.controller;
        final AsyncCallback callback = this.mCallback;
        final FinishActivationResult result = new FinishActivationResult(responseMessage.getBody());
        try
        {
            // The message is read as milliseconds since the epoch in decimal; null or empty skips
            // it.
            final String lastAttempt = responseMessage.message;
            if (lastAttempt != null && lastAttempt.length() > 0)
            {
                final long timestamp = Long.parseLong(lastAttempt);
                result.setLastAttempt(new Date(timestamp));
            }
        }
        catch (RuntimeException e)
        {
            // an unparsable timestamp leaves the last attempt unset
        }
        // Status 3 marks a SAML token response; any other status, including unknown ones, is
        // treated as a plain message.
        if (responseMessage.statusCode != 3)
        {
            result.setResponseType(FinishResult.ResponseType.MESSAGE);
        }
        else
        {
            result.setResponseType(FinishResult.ResponseType.SAML_TOKEN);
        }
        result.setEncapToken(responseMessage.token);
        result.setResponseTitle(responseMessage.getBody().title);
        result.setResponseContent(responseMessage.getBody().content);
        result.setResponseMimeType(responseMessage.getBody().mimeType);
        // The state changes first, so code reacting to the success already sees finished
        // activation.
        controller.setState(EncapController.State.FINISHED_ACTIVATION, callback);
        controller.notifySuccess(callback, result);
    }
}
