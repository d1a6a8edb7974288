/*
 * Requests a Play Integrity token for a nonce and records the outcome in the requesting client's
 * results map. Each result is keyed by the nonce bytes turned into a String. requestToken starts
 * the asynchronous request and attaches a success listener and a failure listener, which share the
 * start time taken before the request. The success path stores the token with the elapsed time.
 * The failure path maps the exception to a result code.
 */
package com.ixlevan;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.integrity.IntegrityManager;
import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.android.play.core.integrity.IntegrityTokenRequest;
import com.google.android.play.core.integrity.IntegrityTokenResponse;

public final class IntegrityTokenRequester {

  public final Context appContext;

  public IntegrityTokenRequester(Context appContext) {
    // Keeps the application context, so the requester does not hold on to the possibly
    // shorter-lived context it was given.
    this.appContext = appContext.getApplicationContext();
  }

  public final void requestToken(NonceRequest nonceRequest, byte[] nonce) {
    long startTime = System.currentTimeMillis();

    IntegrityManager integrityManager = IntegrityManagerFactory.create(this.appContext);
    IntegrityTokenRequest.Builder requestBuilder = IntegrityTokenRequest.builder();
    // Flag value 10 is Base64.URL_SAFE (8) combined with NO_WRAP (2), giving a URL-safe string on
    // a single line.
    requestBuilder.setNonce(Base64.encodeToString(nonce, 10));
    IntegrityTokenRequest request = requestBuilder.build();
    Task<IntegrityTokenResponse> responseTask = integrityManager.requestIntegrityToken(request);
    attachSuccessListener(nonceRequest, startTime, responseTask);
    attachFailureListener(nonceRequest, startTime, responseTask);
  }

  public static void attachSuccessListener(NonceRequest nonceRequest, long startTime, Task<IntegrityTokenResponse> responseTask) {
    responseTask.addOnSuccessListener(response -> {
      long currentTimeMillis = System.currentTimeMillis();
      // Elapsed time runs from requestToken's start to this callback, so it includes the whole
      // remote round trip.
      long executionTime = currentTimeMillis - startTime;
      String token = response.token();

      Handler mainHandler = new Handler(Looper.getMainLooper());
      // In both branches storeToken ends up running on the main thread through mainHandler; the
      // branch only decides which thread does the posting.
      Runnable myRunnable = () -> mainHandler.post(() -> storeToken(nonceRequest, token,
        executionTime));
      if (Looper.getMainLooper() == Looper.myLooper()) {
        // We are on the main thread - run in background thread
        Thread thread = new Thread(myRunnable);
        thread.start();
      } else {
        // We are on the background thread - run directly in the thread
        myRunnable.run();
      }

      return;
    });
  }

  public static void storeToken(NonceRequest nonceRequest, String token, long executionTime) {
    BaseClient client = nonceRequest.store;
    byte[] nonce = nonceRequest.nonce;
    // This write happens while holding client.cache; new String(nonce) uses the platform default
    // charset, so every writer must build the key the same way.
    synchronized (client.cache) {
      String nonceStr = new String(nonce);
      client.results.put(nonceStr, new ApiResult(ApiResult.ResultCode.OK, executionTime, token));
      return;
    }
  }

  public static void handleFailure(long startTime, NonceRequest nonceRequest, Exception exception) {
    long executionTime = System.currentTimeMillis() - startTime;
    String exceptionMsg = exception.getMessage();
    if (exception instanceof ApiException) {
      ApiException apiException = (ApiException) exception;
      String errorCode = String.valueOf(apiException.getStatusCode());
      // Status codes -15 and -6 are stored as PLAY_SERVICES_OUT_OF_DATE. Any other ApiException
      // code is stored as API_FAILURE together with the code and the message.
      if (apiException.getStatusCode() != -15 && apiException.getStatusCode() != -6) {
        // Store status as apiFailure
        ApiResult.ResultCode status = ApiResult.ResultCode.API_FAILURE;
        ApiResult.ErrorInfo info = new ApiResult.ErrorInfo(errorCode, exceptionMsg);
        BaseClient client = nonceRequest.store;
        byte[] nonce = nonceRequest.nonce;
        synchronized (client.cache) {
          String string = new String(nonce);
          client.results.put(string, new ApiResult(status, executionTime, info));
          return;
        }
      } else {
        // Store status as serviceBehind
        ApiResult.ResultCode status = ApiResult.ResultCode.PLAY_SERVICES_OUT_OF_DATE;
        BaseClient client2 = nonceRequest.store;
        byte[] nonce2 = nonceRequest.nonce;
        String string2 = new String(nonce2);
        client2.results.put(string2, new ApiResult(status));
        return;
      }
    } else {
      // Store status as apiFailure
      ApiResult.ResultCode status = ApiResult.ResultCode.API_FAILURE;
      BaseClient client = nonceRequest.store;
      byte[] nonce = nonceRequest.nonce;
      String string = new String(nonce);
      client.results.put(string, new ApiResult(status));
      return;
    }
  }

  public static void attachFailureListener(NonceRequest nonceRequest, long startTime, Task<IntegrityTokenResponse> responseTask) {
    responseTask.addOnFailureListener(exception -> {
      handleFailure(startTime, nonceRequest, exception);
      return;
    });
  }
}
