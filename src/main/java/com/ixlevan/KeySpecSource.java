package com.ixlevan;

/**
 * A number source that also exposes its parameter supplier source.
 */
public interface KeySpecSource extends NumberSource {
    ParamsSupplier getParams();
}
