package com.ixlevan;

import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;

/**
 * Sends the request service's pending request (the session cancel, under the registration id it
 * carries) over a connection configured from its settings, and reports the parsed reply to the
 * callback; ActionTask does the same for the config request.
 */
public final class SessionTask implements Runnable {

  public final AsyncCallback<CancelSessionResponse> callback;
  public final ContextAdapter owner;

  public SessionTask(ContextAdapter provider, AsyncCallback<CancelSessionResponse> callback) {
    this.owner = provider;
    this.callback = callback;
  }

  @Override
  public final void run() {
    try {
      final BaseClient client = this.owner;
      final AuthRequest pending = client.authRequest;
      final ClientRequest settings = pending.request;

      client.deviceStore.debugData = settings.allowDebugData;
      client.clientHolder.configure(settings);

      final StringBuilder reply = client.clientHolder.getClient().sendRequest(new NamedRecord(pending.registrationId, settings.getApplicationIdOrDefault(), client.deviceStore));

      callback.onSuccess(new CancelSessionResponse(reply));
    }
    catch (RuntimeException | ErrorCodeException e) {
      callback.onFailure(ErrorMapper.map(e));
    }
  }
}
