package com.ixlevan;

// What ThreadState is held as; the callers use no member of it.
public interface ConfigurationHolder {
}
