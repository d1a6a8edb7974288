/*
 * Captures the five arguments of an offline authentication so that the work can run later, for
 * example on an executor, and then hands them unchanged to the service's delegate.
 */
package com.ixlevan;

import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.AuthParameter;
import com.ixlevan.encap.android.client.api.StartOfflineAuthenticationResult;

import javax.crypto.Cipher;

public final class AuthRunnable implements Runnable {

  public final OfflineFingerprintAuthenticator service;
  public final AuthParameter parameter;
  public final AsyncCallback callback;
  public final Cipher cipher;
  public final StartOfflineAuthenticationResult result;

  public AuthRunnable(OfflineFingerprintAuthenticator service, AuthParameter parameter, AsyncCallback callback, Cipher cipher, StartOfflineAuthenticationResult result) {
    this.service = service;
    this.parameter = parameter;
    this.callback = callback;
    this.cipher = cipher;
    this.result = result;
  }

  @Override
  public final void run() {
    // The delegate is read from the service when run executes, not when this object is built.
    service.delegate.authenticate(parameter, callback, cipher, result);
  }
}
