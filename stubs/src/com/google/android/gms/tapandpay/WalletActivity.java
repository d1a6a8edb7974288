// Stand-in for the wallet app's own screens (Google Pay's push tokenize, tokenize and session screens),
// which the TapAndPay SDK's intents open: it does what was asked in the stand-in wallet
// (com.google.android.gms.internal.tapandpay.zzad) and finishes with the wallet's result.
package com.google.android.gms.tapandpay;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.internal.tapandpay.zzad;

public class WalletActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    zzad.answer(this, getIntent());
    finish();
  }
}
