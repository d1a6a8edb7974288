// Stand-in for Google's TapAndPay SDK entry point (com.google.android.gms.tapandpay.TapAndPay), which
// is not served: the client factory, the data-changed listener and the constants the app uses.
package com.google.android.gms.tapandpay;

import android.app.Activity;

import com.google.android.gms.internal.tapandpay.zzad;

public final class TapAndPay {

  public static final int TOKEN_PROVIDER_VISA = 4;

  // Token states and status codes the stand-in wallet answers with.
  public static final int TOKEN_STATE_ACTIVE = 5;
  public static final int TAP_AND_PAY_NO_ACTIVE_WALLET = 15002;
  public static final int TAP_AND_PAY_TOKEN_NOT_FOUND = 15003;

  public static final String EXTRA_ISSUER_TOKEN_ID = "extra_issuer_token_id";

  private TapAndPay() {}

  /** Called whenever the wallet or its tokens change. */
  public interface DataChangedListener {
    void onDataChanged();
  }

  public static TapAndPayClient getClient(Activity activity) {
    return new zzad(activity);
  }
}
