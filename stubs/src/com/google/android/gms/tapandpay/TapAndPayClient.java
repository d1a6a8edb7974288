// Stand-in for Google's TapAndPay SDK client interface (com.google.android.gms.tapandpay.TapAndPayClient):
// only the calls the app makes; com.google.android.gms.internal.tapandpay.zzad implements them.
package com.google.android.gms.tapandpay;

import android.app.Activity;
import android.app.PendingIntent;

import com.google.android.gms.tapandpay.issuer.CreatePushTokenizeSessionRequest;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;
import com.google.android.gms.tapandpay.issuer.TokenInfo;
import com.google.android.gms.tapandpay.issuer.TokenStatus;
import com.google.android.gms.tasks.Task;

import java.util.List;

public interface TapAndPayClient {

  void registerDataChangedListener(TapAndPay.DataChangedListener listener);

  void removeDataChangedListener(TapAndPay.DataChangedListener listener);

  Task<List<TokenInfo>> listTokens();

  Task<String> getActiveWalletId();

  Task<String> getStableHardwareId();

  Task<TokenStatus> getTokenStatus(int tokenServiceProvider, String issuerTokenId);

  /** Starts the wallet's screen for a token that needs more steps; its result reaches requestCode. */
  void tokenize(Activity activity, String issuerTokenId, int tokenServiceProvider, String displayName,
      int network, int requestCode);

  /** Starts the wallet's screen that adds the card; its result reaches requestCode. */
  void pushTokenize(Activity activity, PushTokenizeRequest request, int requestCode);

  /** Creates a push tokenize session: the PendingIntent opens it. */
  Task<PendingIntent> zza(CreatePushTokenizeSessionRequest request);

  /** Completes the session: the PendingIntent opens the completion screen. */
  Task<PendingIntent> zzb(String sessionId);
}
