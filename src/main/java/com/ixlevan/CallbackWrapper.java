/*
 * Adapts an AsyncCallback to the AsyncStateChangedCallback interface, logging each event through
 * LoggingController with the session before forwarding it. Successes are cast to Result and
 * failures are passed on unchanged. State changes are passed on only when the wrapped callback
 * itself accepts them.
 */
package com.ixlevan;

import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.AsyncStateChangedCallback;
import com.ixlevan.encap.android.client.api.EncapController;
import com.ixlevan.encap.android.client.api.Result;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;
import com.ixlevan.encap.android.client.internal.LoggingController;

public final class CallbackWrapper implements AsyncStateChangedCallback<Object> {
    public final LoggingController session;
    public final AsyncCallback callback;

    public CallbackWrapper(LoggingController session, AsyncCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public final void onFailure(ErrorCodeException exception) {
        // Logging runs first, so if it throws, the wrapped callback never hears of the failure.
        LoggingController.logFailure(session, exception, callback);
        callback.onFailure(exception);
    }

    @Override
    public final void onStateChanged(EncapController.State newState) {
        // A callback that only implements AsyncCallback gets no state events, and nothing is
        // logged for them.
        if (callback instanceof AsyncStateChangedCallback) {
            LoggingController.logStateChange(session, newState, callback);
            ((AsyncStateChangedCallback) callback).onStateChanged(newState);
        }
    }

    @Override
    public final void onSuccess(Object result) {
        // A result that is not a Result throws ClassCastException here, before any logging or
        // forwarding.
        Result finishResult = (Result) result;
        LoggingController.logSuccess(session, finishResult, callback);
        callback.onSuccess(finishResult);
    }
}
