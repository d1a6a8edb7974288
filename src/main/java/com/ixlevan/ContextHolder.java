/*
 * Holds an Android Context in a final field and exposes NullMarker.INSTANCE as a static constant.
 */
package com.ixlevan;

import android.content.Context;

public final class ContextHolder {
  public final static NullMarker defaultLevel = NullMarker.INSTANCE;
  public final Context context;

  public ContextHolder(Context context) {
    this.context = context;
  }
}
