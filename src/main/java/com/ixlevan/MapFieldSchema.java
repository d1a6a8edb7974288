package com.ixlevan;

import java.util.Map;

/**
 * Operations on a message's map field, held as an Object (protobuf's own interface for them is
 * not public).
 */
public interface MapFieldSchema {
    boolean isImmutable(Object mapField);

    Map forMutableMap(Object mapField);

    Object toImmutable(Object mapField);

    void ensureMutable(Object mapEntry);

    Map toMap(Object mapField);

    Map newMapField();

    Map mergeFrom(Object destMapField, Object sourceMapField);

    int getSerializedSize(int fieldNumber, Object mapField, Object defaultEntry);
}
