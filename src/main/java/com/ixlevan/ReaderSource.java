/*
 * Single-method contract for reading one EncodableValue, which may fail with IOException.
 */
package com.ixlevan;

import java.io.IOException;

public interface ReaderSource {
    abstract EncodableValue readValue() throws IOException;
}
