package com.ixlevan;

public final class ServiceNameProvider extends MetricProvider {
  @Override
  public String getDisplayName() {
    return StorageInfo.getDisplayName();
  }

  @Override
  public String getDefaultName() {
    return StringConstants.DEFAULT_SERVICE_NAME;
  }
}
