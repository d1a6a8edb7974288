package com.ixlevan;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads at most count more bytes from the stream beneath; count is what is left.
 */
public class CountingInputStream extends InputStream {
    public final InputStream source;
    public int count;

    public CountingInputStream(InputStream source, int count) {
        this.source = source;
        this.count = count;
    }

    @Override
    public int read() throws IOException {
        if (count == 0) {
            return -1;
        }
        int b = source.read();
        if (b < 0) {
            throw new java.io.EOFException();
        }
        count--;
        return b;
    }
}
