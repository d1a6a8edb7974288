/*
 * Metric provider reporting free storage from StorageInfo under a constant service-name key.
 */
package com.ixlevan;

public final class ServiceNameProvider extends MetricProvider {
  @Override
  public String getValue() {
    return StorageInfo.freeStorageBytes();
  }

  @Override
  public String getKey() {
    return StringConstants.DEFAULT_SERVICE_NAME;
  }
}
