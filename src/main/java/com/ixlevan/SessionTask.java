package com.ixlevan;

import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;

/**
 * Sends the request service's pending request (the session cancel) and reports the parsed reply to
 * the callback; ActionTask does the same for the config request.
 */
public final class SessionTask implements Runnable {

  public final AsyncCallback<ApiResponse2> callback;
  public final ContextAdapter owner;

  public SessionTask(ContextAdapter provider, AsyncCallback<ApiResponse2> callback) {
    this.owner = provider;
    this.callback = callback;
  }

  @Override
  public final void run() {
    try {
      final BaseClient controller = this.owner;

      final ClientRequest request = controller.session.request;

      controller.status.allowDebugData = request.allowDebugData;

      controller.connection.prepare(request);

      final StringBuilder postBody = controller.connection.transport().send(new NamedRecord(controller.session.name, request.getApplicationIdOrDefault(), controller.status));

      final ApiResponse2 result = new ApiResponse2(postBody);

      controller.status.update(result.success);
      callback.onSuccess(result);
    }
    catch (RuntimeException | ErrorCodeException e) {
      callback.onFailure(ErrorMapper.map(e));
    }
  }
}
