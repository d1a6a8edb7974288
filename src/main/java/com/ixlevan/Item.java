package com.ixlevan;

public interface Item {
    EncodableValue toValue();
}
