package com.ixlevan.encap.android.client.api;

/**
 * <p>A <code>AsyncStateChangedCallback</code> is the interface for the callbacks provided to {@link EncapController}
 * asynchronous method calls that additionally involve a state change monitoring behavior.</p>
 */
public interface AsyncStateChangedCallback<T> extends AsyncCallback<T> {
    /**
     * <p>Executed when the state changes.</p>
     * @param state the new {@link EncapController.State} being transitioned to.
     */
    void onStateChanged(EncapController.State state);
}
