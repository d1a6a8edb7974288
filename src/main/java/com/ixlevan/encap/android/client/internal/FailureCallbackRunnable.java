/*
 * Holds a callback and its error for notifyFailure, which posts it through MainThreadDispatcher;
 * when run it calls onFailure with that error, which may be null.
 */
package com.ixlevan.encap.android.client.internal;

import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;

public final class FailureCallbackRunnable<E> implements Runnable {
    
    public final AsyncCallback<E> callback;
    
    public final ErrorCodeException error;

    public FailureCallbackRunnable(AsyncCallback<E> callback, ErrorCodeException error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        callback.onFailure(error);
    }
}
