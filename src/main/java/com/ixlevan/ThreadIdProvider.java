/*
 * Reports the calling thread's numeric id as a decimal string under the thread label key.
 */
package com.ixlevan;

public final class ThreadIdProvider extends MetricProvider {

  @Override
  public final String getValue() {
    final long tid = Thread.currentThread().getId();
    return Long.toString(tid);
  }

  @Override
  public final String getKey() {
    return StringConstants.THREAD_LABEL;
  }
}
