/*
 * An attribute that, when validated, stores the long returned by PowerUtils.getBatteryCharge for
 * its context and reports it as a decimal string; it counts as present only when that value is
 * positive.
 */
package com.ixlevan;

import android.content.Context;

public final class InstallTimeValue extends BaseAttribute {
  public final Context context;

  public long installTime;

  public InstallTimeValue(Context context, String key) {
    super(key);
    this.context = context;
  }

  @Override
  public final void validate() {
    installTime = PowerUtils.getBatteryCharge(context);
  }

  @Override
  public final String getValue() {
    return Long.toString(installTime);
  }

  @Override
  public final boolean hasValue() {
    return installTime > 0L;
  }
}
