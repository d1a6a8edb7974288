// Stand-in for the TapAndPay SDK's client implementation (com.google.android.gms.internal.tapandpay.zzad)
// and the device's wallet behind it: the wallet and its tokens are held in memory, so every answer
// comes from what was done. A device has no wallet until setActiveWallet gives it one, and then
// answers with the API's "no active wallet" status (15002).
package com.google.android.gms.internal.tapandpay;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tapandpay.TapAndPay;
import com.google.android.gms.tapandpay.TapAndPayClient;
import com.google.android.gms.tapandpay.WalletActivity;
import com.google.android.gms.tapandpay.issuer.CreatePushTokenizeSessionRequest;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;
import com.google.android.gms.tapandpay.issuer.TokenInfo;
import com.google.android.gms.tapandpay.issuer.TokenStatus;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class zzad implements TapAndPayClient {

  private static final String ACTION_PUSH_TOKENIZE = "com.google.android.gms.tapandpay.PUSH_TOKENIZE";
  private static final String ACTION_TOKENIZE = "com.google.android.gms.tapandpay.TOKENIZE";
  private static final String ACTION_CREATE_SESSION = "com.google.android.gms.tapandpay.CREATE_SESSION";
  private static final String ACTION_COMPLETE_SESSION = "com.google.android.gms.tapandpay.COMPLETE_SESSION";
  private static final String EXTRA_DISPLAY_NAME = "extra_display_name";
  private static final String EXTRA_LAST_DIGITS = "extra_last_digits";
  private static final String EXTRA_SESSION_ID = "extra_tokenization_session_id";

  // The device's wallet: shared by every client, as the wallet app is.
  private static String activeWalletId;
  private static final List<TokenInfo> tokens = new ArrayList<>();
  private static String selectedTokenId;
  private static final Map<String, CreatePushTokenizeSessionRequest> sessions = new HashMap<>();
  private static final List<TapAndPay.DataChangedListener> listeners = new CopyOnWriteArrayList<>();
  /**
   * A new random value each time the class loads, so it stays the same only within one process,
   * while the real SDK's stable hardware id does not change between runs on a device.
   */
  private static final String stableHardwareId = UUID.randomUUID().toString();

  private final Context context;

  public zzad(Context context) {
    this.context = context;
  }

  /** Gives the device a new, empty wallet with this id, or takes the wallet away (null). */
  public static void setActiveWallet(String walletId) {
    synchronized (tokens) {
      activeWalletId = walletId;
      tokens.clear();
      selectedTokenId = null;
      sessions.clear();
    }
    dataChanged();
  }

  private static void dataChanged() {
    for (TapAndPay.DataChangedListener listener : listeners) {
      listener.onDataChanged();
    }
  }

  private static <T> Task<T> failure(int statusCode) {
    return Tasks.forException(new ApiException(new Status(statusCode)));
  }

  private static TokenInfo findToken(String issuerTokenId) {
    for (TokenInfo token : tokens) {
      if (token.getIssuerTokenId().equals(issuerTokenId)) {
        return token;
      }
    }
    return null;
  }

  @Override
  public void registerDataChangedListener(TapAndPay.DataChangedListener listener) {
    listeners.add(listener);
  }

  @Override
  public void removeDataChangedListener(TapAndPay.DataChangedListener listener) {
    listeners.remove(listener);
  }

  @Override
  public Task<List<TokenInfo>> listTokens() {
    synchronized (tokens) {
      if (activeWalletId == null) {
        return failure(TapAndPay.TAP_AND_PAY_NO_ACTIVE_WALLET);
      }
      return Tasks.forResult(new ArrayList<>(tokens));
    }
  }

  @Override
  public Task<String> getActiveWalletId() {
    synchronized (tokens) {
      if (activeWalletId == null) {
        return failure(TapAndPay.TAP_AND_PAY_NO_ACTIVE_WALLET);
      }
      return Tasks.forResult(activeWalletId);
    }
  }

  @Override
  public Task<String> getStableHardwareId() {
    return Tasks.forResult(stableHardwareId);
  }

  @Override
  public Task<TokenStatus> getTokenStatus(int tokenServiceProvider, String issuerTokenId) {
    // tokenServiceProvider is ignored here and the token is matched by issuer token id alone,
    // unlike the SDK, which identifies a token by provider and id together.
    synchronized (tokens) {
      if (activeWalletId == null) {
        return failure(TapAndPay.TAP_AND_PAY_NO_ACTIVE_WALLET);
      }
      TokenInfo token = findToken(issuerTokenId);
      if (token == null) {
        return failure(TapAndPay.TAP_AND_PAY_TOKEN_NOT_FOUND);
      }
      return Tasks.forResult(new TokenStatus(token.getTokenState(), issuerTokenId.equals(selectedTokenId)));
    }
  }

  @Override
  public void tokenize(Activity activity, String issuerTokenId, int tokenServiceProvider,
      String displayName, int network, int requestCode) {
    // Only the issuer token id reaches the screen; tokenServiceProvider, displayName and network
    // are ignored in this stub, unlike the SDK, which passes them to the wallet.
    Intent intent = screen(ACTION_TOKENIZE).putExtra(TapAndPay.EXTRA_ISSUER_TOKEN_ID, issuerTokenId);
    activity.startActivityForResult(intent, requestCode);
  }

  @Override
  public void pushTokenize(Activity activity, PushTokenizeRequest request, int requestCode) {
    // Only the display name and last digits of the request are carried to the screen; the rest of
    // the request is dropped in this stub, while the SDK hands the whole request to the wallet.
    Intent intent = screen(ACTION_PUSH_TOKENIZE)
        .putExtra(EXTRA_DISPLAY_NAME, request.getDisplayName())
        .putExtra(EXTRA_LAST_DIGITS, request.getLastDigits());
    activity.startActivityForResult(intent, requestCode);
  }

  @Override
  public Task<PendingIntent> zza(CreatePushTokenizeSessionRequest request) {
    String sessionId;
    synchronized (tokens) {
      if (activeWalletId == null) {
        return failure(TapAndPay.TAP_AND_PAY_NO_ACTIVE_WALLET);
      }
      sessionId = UUID.randomUUID().toString();
      sessions.put(sessionId, request);
    }
    return Tasks.forResult(pending(screen(ACTION_CREATE_SESSION).putExtra(EXTRA_SESSION_ID, sessionId)));
  }

  @Override
  public Task<PendingIntent> zzb(String sessionId) {
    synchronized (tokens) {
      if (sessionId == null || !sessions.containsKey(sessionId)) {
        return failure(CommonStatusCodes.DEVELOPER_ERROR);
      }
    }
    return Tasks.forResult(pending(screen(ACTION_COMPLETE_SESSION).putExtra(EXTRA_SESSION_ID, sessionId)));
  }

  private Intent screen(String action) {
    return new Intent(action).setClass(context, WalletActivity.class);
  }

  private PendingIntent pending(Intent intent) {
    return PendingIntent.getActivity(context, 0, intent,
        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
  }

  /** What the wallet app's screen does with a request, ending in the screen's result. */
  public static void answer(Activity screen, Intent request) {
    String issuerTokenId;
    synchronized (tokens) {
      if (activeWalletId == null) {
        screen.setResult(TapAndPay.TAP_AND_PAY_NO_ACTIVE_WALLET);
        return;
      }
      String sessionId = request.getStringExtra(EXTRA_SESSION_ID);
      switch (String.valueOf(request.getAction())) {
        case ACTION_CREATE_SESSION:
          if (!sessions.containsKey(sessionId)) {
            screen.setResult(CommonStatusCodes.DEVELOPER_ERROR);
            return;
          }
          screen.setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_SESSION_ID, sessionId));
          return;
        case ACTION_COMPLETE_SESSION: {
          CreatePushTokenizeSessionRequest session = sessions.remove(sessionId);
          if (session == null) {
            screen.setResult(CommonStatusCodes.DEVELOPER_ERROR);
            return;
          }
          issuerTokenId = addToken(session.getDisplayName(), session.getLastDigits());
          break;
        }
        case ACTION_PUSH_TOKENIZE:
          issuerTokenId = addToken(request.getStringExtra(EXTRA_DISPLAY_NAME),
              request.getStringExtra(EXTRA_LAST_DIGITS));
          break;
        case ACTION_TOKENIZE: {
          issuerTokenId = request.getStringExtra(TapAndPay.EXTRA_ISSUER_TOKEN_ID);
          TokenInfo token = findToken(issuerTokenId);
          if (token == null) {
            screen.setResult(TapAndPay.TAP_AND_PAY_TOKEN_NOT_FOUND);
            return;
          }
          tokens.set(tokens.indexOf(token), new TokenInfo(issuerTokenId, token.getPortfolioName(),
              token.getFpanLastFour(), TapAndPay.TOKEN_STATE_ACTIVE));
          break;
        }
        default:
          screen.setResult(CommonStatusCodes.DEVELOPER_ERROR);
          return;
      }
    }
    screen.setResult(Activity.RESULT_OK, new Intent().putExtra(TapAndPay.EXTRA_ISSUER_TOKEN_ID, issuerTokenId));
    dataChanged();
  }

  private static String addToken(String displayName, String lastDigits) {
    String issuerTokenId = UUID.randomUUID().toString();
    tokens.add(new TokenInfo(issuerTokenId, displayName, lastDigits, TapAndPay.TOKEN_STATE_ACTIVE));
    if (selectedTokenId == null) {
      selectedTokenId = issuerTokenId;
    }
    return issuerTokenId;
  }
}
