package com.ixlevan;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads seed bytes for RandomSource from a file (a random device), one block at most.
 */
public final class SeedSource {
    /** Bytes read per seed. */
    public static final int SEED_LENGTH = 32;

    /** The lock readers of the shared seed source hold. */
    public static final class Holder {
        public static final Object INSTANCE = new Object();
    }

    private SeedSource() {
    }

    public static byte[] read(String path) throws IOException {
        InputStream in = new FileInputStream(path);
        try {
            byte[] data = new byte[SEED_LENGTH];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            if (off < data.length) {
                byte[] shorter = new byte[off];
                System.arraycopy(data, 0, shorter, 0, off);
                return shorter;
            }
            return data;
        } finally {
            in.close();
        }
    }
}
