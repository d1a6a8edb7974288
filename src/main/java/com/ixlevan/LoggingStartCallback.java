package com.ixlevan;

import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.AsyncStateChangedCallback;
import com.ixlevan.encap.android.client.api.EncapController;
import com.ixlevan.encap.android.client.api.Result;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;
import com.ixlevan.encap.android.client.internal.LoggingController;

/**
 * LoggingController's callback for the start operations: logs each result, failure and state
 * change, then forwards it to the caller's callback. Raw, so one class serves every start result.
 */
public final class LoggingStartCallback implements AsyncStateChangedCallback {
    public final LoggingController session;
    public final AsyncCallback callback;

    public LoggingStartCallback(LoggingController session, AsyncCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public final void onFailure(ErrorCodeException exception) {
        LoggingController.logFailure(session, exception, callback);
        callback.onFailure(exception);
    }

    @Override
    public final void onStateChanged(EncapController.State newState) {
        // Only a state-aware caller hears of state changes, as with CallbackWrapper.
        if (callback instanceof AsyncStateChangedCallback) {
            LoggingController.logStateChange(session, newState, callback);
            ((AsyncStateChangedCallback) callback).onStateChanged(newState);
        }
    }

    @Override
    public final void onSuccess(Object result) {
        Result startResult = (Result) result;
        LoggingController.logSuccess(session, startResult, callback);
        callback.onSuccess(startResult);
    }
}
