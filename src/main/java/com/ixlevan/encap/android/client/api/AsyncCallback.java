package com.ixlevan.encap.android.client.api;

import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;

/**
 * <p>An <code>AsyncCallback</code> is the interface for the callbacks provided to {@link EncapController}
 * asynchronous method calls.</p>
 */
public interface AsyncCallback<T> {
    /**
     * <p>Executed if an asynchronous call was a success.</p>
     * @param result the result of the asynchronous call.
     */
    void onSuccess(T result);

    /**
     * <p>Executed if an asynchronous call was a failure.</p>
     * @param exception the {@link ErrorCodeException} indicating the error condition.
     */
    void onFailure(ErrorCodeException exception);
}
