package com.ixlevan;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

/**
 * Size estimates for input streams, plus the encoded sizes of tag numbers and lengths.
 */
public final class InputSizes {
    public static final long maxHeapBytes = Runtime.getRuntime().maxMemory();

    /**
     * Computes the best estimate of the number of bytes available in {@code inputStream}.
     * Falls back to the maximum heap size, capped at {@link Integer#MAX_VALUE}.
     *
     * @return the best estimate of the number of bytes available in {@code inputStream}.
     */
    public static int availableSize(final InputStream inputStream) {
        // Known stream types report their own size. For ByteArrayInputStream, this is the number
        // of bytes remaining, not the total.
        if (inputStream instanceof CountingInputStream) {
            return ((CountingInputStream) inputStream).count;
        }
        if (inputStream instanceof DerInputStream) {
            return ((DerInputStream) inputStream).length;
        }
        if (inputStream instanceof ByteArrayInputStream) {
            return ((ByteArrayInputStream) inputStream).available();
        }
        if (inputStream instanceof FileInputStream) {
            try {
                FileChannel fileChannel = ((FileInputStream) inputStream).getChannel();
                long size = fileChannel != null ? fileChannel.size() : Integer.MAX_VALUE;
                // A file of Integer.MAX_VALUE bytes or more falls through to the heap limit.
                if (size < Integer.MAX_VALUE) {
                    return (int) size;
                }
            } catch (IOException e) {
                // fall back to the heap size
            }
        }

        // maxMemory can be Long.MAX_VALUE when the heap has no limit, so the result is capped to
        // fit in an int.
        if (maxHeapBytes > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        return (int) maxHeapBytes;
    }

    /**
     * Computes the number of bytes needed to encode {@code value} as a tag number:
     * one byte below 31, otherwise one byte plus its base-128 digits.
     */
    public static int computeVarintSize(int value) throws IOException {
        if (value < 31) {
            return 1;
        }
        if (value < 128) {
            return 2;
        }
        byte[] buf = new byte[5];
        int pos = 4;

        do {
            value >>= 7;
            --pos;
            buf[pos] = (byte) (value & 0x7F | 0x80);
        } while (value > 127);

        return 6 - pos;
    }

    /**
     * Computes the number of bytes needed to encode {@code n} as a length:
     * one byte up to 127, otherwise one byte plus the bytes of the value.
     */
    public static int computeInt32Size(int n) {
        int size = 1;
        if (n > 127) {
            int bytes = 1;
            while ((n >>>= 8) != 0) {
                bytes++;
            }
            for (int shift = (bytes - 1) * 8; shift >= 0; shift -= 8) {
                size++;
            }
            return size;
        } else {
            return size;
        }
    }
}
