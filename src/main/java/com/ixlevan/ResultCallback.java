/*
 * An AsyncCallback that also receives an ErrorCodeResult through onResult.
 */
package com.ixlevan;

import com.ixlevan.encap.android.client.api.AsyncCallback;

public interface ResultCallback<T, K> extends AsyncCallback<T> {
    public void onResult(ErrorCodeResult r);
}
