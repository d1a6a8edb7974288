/*
 * Runs a two-stage push-tokenization flow inside a dialog that shows a progress animation.
 * onViewCreated fetches the active wallet ID, asks tapAndPayClient.zza for an intent to start, and
 * launches it through createSessionLauncher. The host later calls completePushTokenizeSession,
 * which does the same with zzb and completeSessionLauncher. Each success or failure reaches the
 * host Activity through PushTokenizeSessionCallback, which onAttach requires the Activity to
 * implement. walletId and sessionId carry state between the two stages and are saved with the
 * instance state, so a recreated fragment does not start a second session.
 */
package com.google.android.gms.tapandpay.issuer;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.tapandpay.zzad;
import com.google.android.gms.tapandpay.R;
import com.google.android.gms.tapandpay.TapAndPayClient;

/** A DialogFragment to handle the Push Tokenize session process. */
public class PushTokenizeSessionFragment extends DialogFragment {

  private static final String TAG = "PushTokenizeFragment";
  // Arguments key for the session request.
  private static final String REQUEST_KEY = "request";
  // Instance state bundle keys.
  private static final String WALLET_ID_KEY = "wallet_id";
  private static final String SESSION_ID_KEY = "session_id";

  /** Callback for push tokenize session states. */
  public interface PushTokenizeSessionCallback {

    /**
     * Called once the create session IntentSender is successfully launched and a session has been
     * created.
     */
    void onSessionCreated(String sessionId, String walletId);

    /**
     * Called when an exception is thrown from launching the create session IntentSender.
     */
    void onSessionCreationException(ApiException e);

    /**
     * Called once the complete session IntentSender is successfully launched.
     */
    void onSessionCompleted(String issuerTokenId);


    /**
     * Called when an exception is thrown from launching the complete session IntentSender.
     */
    void onSessionCompletionException(ApiException e);
  }

  /**
   * Package-private and created in onAttach only when still null, so a value assigned beforehand
   * from the same package is kept.
   */
  TapAndPayClient tapAndPayClient;
  private PushTokenizeSessionCallback sessionCallback;

  /**
   * Set once getActiveWalletId succeeds, before the session request is made, so it is available
   * when onSessionCreated reports it.
   */
  private String walletId;
  /**
   * Filled from the create result and read by completePushTokenizeSession. If both IDs are null,
   * no session has been started yet.
   */
  private String sessionId;

  private CreatePushTokenizeSessionRequest sessionRequest;

  // Launcher for the create session IntentSender.
  private final ActivityResultLauncher<IntentSenderRequest> createSessionLauncher =
      registerForActivityResult(
          new ActivityResultContracts.StartIntentSenderForResult(),
          result -> {
            int resultCode = result.getResultCode();
            // RESULT_OK with null data falls through to the else branch. For example, RESULT_OK
            // (-1) without data is reported as Status(-1, "Error creating session.").
            if (resultCode == Activity.RESULT_OK) {
              if (result.getData() != null) {
                // Fetch the session ID and notify host Activity.
                sessionId = result.getData().getStringExtra("extra_tokenization_session_id");
                this.sessionCallback.onSessionCreated(sessionId, walletId);
                return;
              }
            }
            // A cancel is reported with CommonStatusCodes.ERROR rather than the raw result code 0.
            if (resultCode == Activity.RESULT_CANCELED) {
              this.sessionCallback.onSessionCreationException(
                  new ApiException(new Status(CommonStatusCodes.ERROR, "Operation cancelled.")));
            } else {
              this.sessionCallback.onSessionCreationException(
                  new ApiException(new Status(resultCode, "Error creating session.")));
            }
          });

  // Launcher for the complete session IntentSender.
  private final ActivityResultLauncher<IntentSenderRequest> completeSessionLauncher =
      registerForActivityResult(
          new ActivityResultContracts.StartIntentSenderForResult(),
          result -> {
            int resultCode = result.getResultCode();
            // Same result mapping as the create launcher: only RESULT_OK with data reaches
            // onSessionCompleted.
            if (resultCode == Activity.RESULT_OK) {
              if (result.getData() != null) {
                this.sessionCallback.onSessionCompleted(
                    result.getData().getStringExtra("extra_issuer_token_id"));
                return;
              }
            }
            if (resultCode == Activity.RESULT_CANCELED) {
              this.sessionCallback.onSessionCompletionException(
                  new ApiException(new Status(CommonStatusCodes.ERROR, "Operation cancelled.")));
            } else {
              this.sessionCallback.onSessionCompletionException(
                  new ApiException(new Status(resultCode, "Error completing session.")));
            }
          });

  /**
   * Creates a new PushTokenizeSessionFragment with the provided {@link
   * CreatePushTokenizeSessionRequest}.
   */
  public static PushTokenizeSessionFragment newInstance(CreatePushTokenizeSessionRequest request) {
    PushTokenizeSessionFragment frag = new PushTokenizeSessionFragment();
    // The request travels in the arguments Bundle, which the framework restores on recreation,
    // unlike constructor parameters.
    Bundle args = new Bundle();
    args.putParcelable(REQUEST_KEY, request);
    frag.setArguments(args);

    return frag;
  }

  /**
   * Completes a Push Tokenization session. The session completion result delivered through this
   * Fragment's {@link PushTokenizeSessionCallback}.
   */
  public void completePushTokenizeSession() {
    // Precondition: sessionId must already be set by the create launcher or restored from instance
    // state, and onAttach must have run so the client and callback exist.
    this.tapAndPayClient
        .zzb(sessionId)
        .addOnSuccessListener(
            pi -> {
              IntentSenderRequest intentSenderRequest =
                  new IntentSenderRequest.Builder(pi).build();
              completeSessionLauncher.launch(intentSenderRequest);
            })
        .addOnFailureListener(
            e -> {
              Log.e(TAG, "Error completing session", e);

              this.sessionCallback.onSessionCompletionException((ApiException) e);
            });
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // Keeps a client that was assigned before attach instead of replacing it.
    if (tapAndPayClient == null) {
      tapAndPayClient = new zzad(context);
    }

    // Make sure host Activity implemented interface listener.
    if (context instanceof PushTokenizeSessionCallback) {
      this.sessionCallback = ((PushTokenizeSessionCallback) context);
    } else {
      throw new ClassCastException(
          context + " must implement PushTokenizeSessionCallback");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TapAndPayTheme);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.tokenization_fragment, container, false);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saving both IDs lets onViewCreated detect, after recreation, that a session was already
    // requested.
    outState.putString(WALLET_ID_KEY, walletId);
    outState.putString(SESSION_ID_KEY, sessionId);
  }

  @Override
  public void onViewCreated(final View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The layout's tp_progress image must hold an Animatable drawable, or this cast throws.
    Animatable progress = (Animatable) ((ImageView) view.findViewById(R.id.tp_progress)).getDrawable();
    progress.start();

    // Throws unless the fragment was built with newInstance, since the request comes only from the
    // arguments.
    if (getArguments() != null && getArguments().getParcelable(REQUEST_KEY) != null) {
      sessionRequest = getArguments().getParcelable(REQUEST_KEY);
    } else {
      throw new IllegalStateException("Fragment must be initialized through newInstance()");
    }

    if (savedInstanceState != null) {
      walletId = savedInstanceState.getString(WALLET_ID_KEY);
      sessionId = savedInstanceState.getString(SESSION_ID_KEY);
    }

    // A new wallet lookup and session request happen only when neither ID was restored. If either
    // one is set, nothing is requested here.
    if (walletId == null && sessionId == null) {
      // First need to retrieve the active wallet ID, then create a session.
      this.tapAndPayClient
          .getActiveWalletId()
          .addOnSuccessListener(
              id -> {
                walletId = id;
                // Then use the tapAndPayClient to create the session.
                this.tapAndPayClient
                    .zza(sessionRequest)
                    .addOnSuccessListener(
                        pi -> {
                          IntentSenderRequest intentSenderRequest =
                              new IntentSenderRequest.Builder(pi).build();
                          createSessionLauncher.launch(intentSenderRequest);
                        })
                    .addOnFailureListener(
                        e -> {
                          Log.e(TAG, "Error creating session", e);
                          this.sessionCallback.onSessionCreationException((ApiException) e);
                        });
              })
          .addOnFailureListener(
              e -> {
                Log.e(TAG, "Error getting wallet id", e);
                this.sessionCallback.onSessionCreationException((ApiException) e);
              });
    }
  }
}
