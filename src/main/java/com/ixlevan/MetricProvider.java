package com.ixlevan;

// One named fact about the device for the debug data: a key and its value.
public abstract class MetricProvider {
    public abstract String getKey();

    public abstract String getValue();
}
