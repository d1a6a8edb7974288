package com.ixlevan;

public interface Item {
    EncodableValue toValue();

    // The other names callers use for toValue.
    default EncodableValue getEncodable() { return toValue(); }
    default EncodableValue toPrimitive() { return toValue(); }
    default EncodableValue asEncodableValue() { return toValue(); }
}
