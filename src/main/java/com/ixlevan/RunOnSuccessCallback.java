/*
 * Adapts an AsyncCallback: failures go to the delegate unchanged, while a success only runs the
 * stored action.
 */
package com.ixlevan;

import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;

public final class RunOnSuccessCallback<T> implements AsyncCallback<T> {

    public final Runnable onSuccessAction;
    public final AsyncCallback<T> delegate;

    public RunOnSuccessCallback(AsyncCallback<T> delegateCallback, Runnable onSuccessAction) {
        this.delegate = delegateCallback;
        this.onSuccessAction = onSuccessAction;
    }

    @Override
    public final void onFailure(ErrorCodeException exception) {
        delegate.onFailure(exception);
    }

    @Override
    public final void onSuccess(T value) {
        onSuccessAction.run();
    }
}
