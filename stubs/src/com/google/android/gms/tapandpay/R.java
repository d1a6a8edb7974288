// Stand-in for the TapAndPay SDK's resource class (com.google.android.gms.tapandpay.R), hand-written:
// each id is the app's own resource (src/main/res) that the SDK's would have been.
package com.google.android.gms.tapandpay;

public final class R {

  public static final class style {
    public static final int TapAndPayTheme = com.gardavo.fi.mobilbanktest.R.style.TapAndPayTheme;
  }

  public static final class layout {
    public static final int tokenization_fragment = com.gardavo.fi.mobilbanktest.R.layout.tokenization_fragment;
  }

  public static final class id {
    public static final int tp_progress = com.gardavo.fi.mobilbanktest.R.id.tp_progress;
  }
}
