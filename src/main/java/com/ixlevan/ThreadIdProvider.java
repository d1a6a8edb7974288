package com.ixlevan;

public final class ThreadIdProvider extends MetricProvider {

  @Override
  public final String getThreadId() {
    final long tid = Thread.currentThread().getId();
    return Long.toString(tid);
  }

  @Override
  public final String getLabel() {
    return StringConstants.THREAD_LABEL;
  }
}
