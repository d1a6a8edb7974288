/*
 * Bridges an internal asynchronous deactivation step to a caller's AsyncCallback through
 * AndroidControllerImpl. On success the controller is first moved to FINISHED_DEACTIVATION, and
 * then the caller is notified with a new, empty DeactivateResult. On failure the error and
 * ERROR_DEACTIVATION go to the controller in a single failWithState call. State changes are
 * forwarded only when the caller's callback also implements AsyncStateChangedCallback.
 */
package com.ixlevan;

import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.AsyncStateChangedCallback;
import com.ixlevan.encap.android.client.api.DeactivateResult;
import com.ixlevan.encap.android.client.api.EncapController;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;
import com.ixlevan.encap.android.client.internal.AndroidControllerImpl;

public final class DeactivationCallbackAdapter implements AsyncStateChangedCallback {
  public final AsyncCallback callback;

  public final AndroidControllerImpl controller;

  public DeactivationCallbackAdapter(AndroidControllerImpl controller,
      AsyncCallback callback) {
    this.controller = controller;
    this.callback = callback;
  }

  @Override
  public final void onSuccess(Object result) {
    controller.setState(EncapController.State.FINISHED_DEACTIVATION, callback);
    AsyncCallback asyncCallback = callback;
    DeactivateResult deactivateResult = new DeactivateResult();
    controller.notifySuccess(asyncCallback, deactivateResult);
  }

  @Override
  public final void onFailure(ErrorCodeException value) {
    AsyncCallback asyncCallback = callback;
    EncapController.State state = EncapController.State.ERROR_DEACTIVATION;
    controller.failWithState(asyncCallback, value, state);
  }

  @Override
  public final void onStateChanged(EncapController.State value) {
    AsyncCallback asyncCallback = callback;
    // A plain AsyncCallback gets no state notifications, and this check keeps the cast below from
    // throwing ClassCastException.
    if (asyncCallback instanceof AsyncStateChangedCallback) {
      AndroidControllerImpl controller = this.controller;
      AsyncStateChangedCallback stateChangedCallback = (AsyncStateChangedCallback)asyncCallback;
      controller.notifyStateChanged(stateChangedCallback, value);
    }
  }
}
