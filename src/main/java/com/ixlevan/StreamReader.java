/*
 * Reads an input stream to its end as characters in the platform default charset and returns all
 * the text in a StringBuilder.
 */
package com.ixlevan;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public final class StreamReader {
    public static StringBuilder readAll(InputStream input) throws IOException {
        Reader inputReader = new BufferedReader(new InputStreamReader(input), 8192);
        StringBuilder out = new StringBuilder(8192);
        char[] buf = new char[1024];
        while (true) {
            int len = inputReader.read(buf);
            // read returns -1 only at end of stream. The reader is not closed here, so the caller
            // keeps ownership of the stream.
            if (len == -1) {
                return out;
            }
            out.append(buf, 0, len);
        }
    }
}
