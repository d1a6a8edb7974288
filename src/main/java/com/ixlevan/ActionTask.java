/*
 * Runs one request round trip for its owning client: it reads the pending request, configures the
 * client holder with it, and sends a record built from the core version, the application id and
 * the device store. The reply is parsed and passed to the callback's onSuccess, and any error is
 * mapped and passed to onFailure.
 */
package com.ixlevan;

import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;

/**
 * Sends the pending request and reports the parsed result to the callback.
 */
public final class ActionTask implements Runnable {

  public final AsyncCallback callback;
  public final ContextAdapter owner;

  public ActionTask(ContextAdapter provider, final AsyncCallback callback) {
    this.owner = provider;
    this.callback = callback;
  }

  @Override
  public final void run() {
    try {
      final BaseClient controller = this.owner;

      final ClientRequest request = controller.authRequest.request;

      controller.deviceStore.debugData = request.allowDebugData;

      controller.clientHolder.configure(request);

      final StringBuilder postBody = controller.clientHolder.getClient().sendRequest(new NamedRecord(controller.authRequest.coreVersion, request.getApplicationIdOrDefault(), controller.deviceStore));

      final CredentialResult result = new JsonResponse(postBody);

      controller.deviceStore.setDebugEnabled(result.success);
      callback.onSuccess(result);
    }
    catch (RuntimeException | ErrorCodeException e) {
      // A RuntimeException thrown from onSuccess itself is also caught here and reported through
      // onFailure.
      callback.onFailure(ErrorMapper.map(e));
    }
  }


}
