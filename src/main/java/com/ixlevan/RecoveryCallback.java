/*
 * Chains the final recovery step. A failure from the preceding step goes straight to the caller's
 * callback. A success hands its Envelope, the auth method as text and the recovery parameter to
 * the recovery service, and the caller's callback receives that outcome.
 */
package com.ixlevan;

import com.ixlevan.encap.android.client.api.ActivationParameter;
import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.EncapController;
import com.ixlevan.encap.android.client.api.EncapRecoveryParameter;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;
import com.ixlevan.encap.android.client.internal.AndroidControllerImpl;
import com.ixlevan.encap.android.client.api.AsyncStateChangedCallback;

/**
 * Finishes the recovery once the preceding step has succeeded.
 */
public final class RecoveryCallback implements AsyncCallback {

  public final AsyncCallback delegate;
  public final ControllerRequestHandler controller;
  public final ActivationParameter params;
  public final EncapRecoveryParameter recoveryParameter;

  public RecoveryCallback(ControllerRequestHandler controller, AsyncStateChangedCallback delegate, final ActivationParameter params, EncapRecoveryParameter recoveryParameter) {
    this.controller = controller;
    this.delegate = delegate;
    this.params = params;
    this.recoveryParameter = recoveryParameter;
  }

  @Override
  public final void onFailure(ErrorCodeException e) {
    this.delegate.onFailure(e);
  }

  @Override
  public final void onSuccess(Object object) {
    // Any result that is not an Envelope throws ClassCastException here.
    Envelope result = (Envelope) object;
    String authMethod = this.params.getAuthMethod().toString();
    AndroidControllerImpl impl = (AndroidControllerImpl) this.controller.session;
    // Holding the controller's lock makes the state change and the start of finishRecovery a
    // single step for other code that synchronizes on the same controller.
    synchronized (impl) {
      impl.setState(EncapController.State.PROCESSING_FINISH_RECOVERY, this.delegate);
      impl.serviceClient.recoveryService.finishRecovery(this.recoveryParameter, authMethod, result, this.delegate);
    }
  }
}
