/*
 * Holds a callback and its result for notifySuccess, which posts it through MainThreadDispatcher;
 * when run it calls onSuccess with that result.
 */
package com.ixlevan.encap.android.client.internal;

import com.ixlevan.encap.android.client.api.AsyncCallback;

public final class SuccessCallbackRunnable<E> implements Runnable {
    
    public final AsyncCallback<E> callback;
    
    public final E result;

    public SuccessCallbackRunnable(AsyncCallback<E> callback, E result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        callback.onSuccess(result);
    }
}
