/*
 * Makes a fresh data key, encrypts it with the supplied cipher, and passes an Envelope with both
 * the encrypted and the plain key, plus the delegate's key name and alias, to the callback.
 * Failures come back as ErrorCodeException through onFailure.
 */
package com.ixlevan;

import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public final class DataKeyRunnable implements Runnable {

  public final OfflineFingerprintAuthenticator service;
  public final Cipher cipher;
  public final AsyncCallback callback;

  /**
   * The ActivationListener is stored in an AsyncCallback field, so it must be a subtype of
   * AsyncCallback.
   */
  public DataKeyRunnable(OfflineFingerprintAuthenticator service, Cipher cipher, ActivationListener callback) {
    this.service = service;
    this.cipher = cipher;
    this.callback = callback;
  }

  @Override
  public final void run() {
    try {
      KeystoreAuthenticator delegate = service.delegate;
      Cipher cipher = this.cipher;
      Envelope envelope;
      try {
        // Generate a random 32-byte data key and encrypt it with the given cipher
        byte[] dataKey = RandomSource.getInstance().randomBytes(32);
        byte[] encryptedDataKey = cipher.doFinal(dataKey);
        envelope = new Envelope(null, encryptedDataKey, delegate.keyName, delegate.keyAlias, dataKey);
      } catch (GeneralSecurityException e) {
        // Security failures from doFinal are turned into ErrorCodeException so that the outer
        // catch reports them through onFailure; other runtime exceptions propagate.
        throw ErrorMapper.map(e);
      }
      callback.onSuccess(envelope);
    } catch (ErrorCodeException e) {
      callback.onFailure(e);
    }
  }
}
