/*
 * Static helpers for copying whole byte arrays, jagged arrays and slices with explicit argument
 * checks. It also holds a bit-width test, a floor log2 and a word size lookup for a digest.
 * deserialize wraps the bytes in RestrictedObjectInputStream, which accepts the expected class as
 * the first descriptor and only listed names after it. After reading, deserialize rejects any
 * trailing bytes and any object of the wrong type.
 */
package com.ixlevan;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.HashSet;

/**
 * Byte array helpers with argument checks, and deserialization restricted to known classes.
 */
public final class ByteUtils {

    /**
     * A null outer array and a null row give the same answer, so callers can reject both with one
     * test. An empty outer array returns false.
     */
    public static boolean hasNullRow(byte[][] bytes) {
        if (bytes == null) {
            return true;
        }
        for (int c=0; c<bytes.length; c++) {
            if (bytes[c] == null) {
                return true;
            }
        }
        return false;
    }

    public static byte[] copyBytes(byte[] x) {
        if (x == null) {
            throw new NullPointerException(app.nativebridge.StringTable.a(3497));
        }
        // An empty input gives a new empty array.
        byte[] y = new byte[x.length];
        System.arraycopy(x, 0, y, 0, x.length);
        return y;
    }

    /**
     * Deep copy: each row gets its own new array, so writes to the copy never reach the source
     * rows. A null outer array or any null row is rejected before anything is allocated.
     */
    public static byte[][] copyJagged(byte[][] x) {
        if (hasNullRow(x)) {
            throw new NullPointerException(app.nativebridge.StringTable.a(3501));
        }
        byte[][] y = new byte[x.length][];
        for (int c=0; c<x.length; c++) {
            y[c] = new byte[x[c].length];
            System.arraycopy(x[c], 0, y[c], 0, x[c].length);
        }
        return y;
    }

    /**
     * Writes src into dest starting at offset and leaves the other cells of dest untouched. For
     * example, offset 2 with src length 3 fills indices 2 to 4 of a length-5 dest, while a
     * length-4 dest fails the bound check.
     */
    public static void copyInto(int offset, byte[] dest, byte[] src) {
        if (src == null) {
            throw new NullPointerException(app.nativebridge.StringTable.a(3495));
        }
        if (offset < 0) {
            throw new IllegalArgumentException(app.nativebridge.StringTable.a(3494));
        }
        if (offset + src.length > dest.length) {
            throw new IllegalArgumentException(app.nativebridge.StringTable.a(3493));
        }
        for (int c = 0; c < src.length; c++) {
            dest[offset + c] = src[c];
        }
    }

    /**
     * Returns a new array holding length bytes starting at offset. For example, source length 10,
     * offset 8 and length 2 copies indices 8 and 9, while length 3 fails the bound check. A length
     * of 0 gives an empty array.
     */
    public static byte[] copyRange(byte[] source, int offset, int length) {
        if (offset < 0) {
            throw new IllegalArgumentException(app.nativebridge.StringTable.a(3500));
        }
        if (length < 0) {
            throw new IllegalArgumentException(app.nativebridge.StringTable.a(3499));
        }
        if (offset + length > source.length) {
            throw new IllegalArgumentException(app.nativebridge.StringTable.a(3498));
        }
        byte[] output = new byte[length];
        for (int c = 0; c < length; c++) {
            output[c] = source[offset + c];
        }
        return output;
    }

    /**
     * Checks if v can be represented in the given number of bits.
     */
    public static boolean fitsBits(int bits, long v) {
        // Negative values are rejected outright rather than compared.
        if (v < 0) {
            throw new IllegalStateException(app.nativebridge.StringTable.a(3496));
        }
        // With bits 8 the limit is 256, so 255 fits and 256 does not.
        return v < (1L << bits);
    }

    /**
     * Two algorithm names map to the fixed sizes 32 and 64. Any other digest falls back to its own
     * output length.
     */
    public static int wordSize(Digest2 mode) {
        String s = mode.getAlgorithm();
        if (s.equals(app.nativebridge.StringTable.a(3489))) {
            return 32;
        } else if (s.equals(app.nativebridge.StringTable.a(3490))) {
            return 64;
        } else {
            return mode.getDigestLength();
        }
    }

    public static Object deserialize(byte[] data, Class expectedClass) throws IOException, ClassNotFoundException {
        final ByteArrayInputStream bis = new ByteArrayInputStream(data);
        final ObjectInputStream in = new RestrictedObjectInputStream(expectedClass, bis);
        final Object o = in.readObject();
        // The check comes after readObject, so any bytes left in the array beyond the first object
        // cause rejection.
        if (in.available() != 0) {
            throw new IOException(app.nativebridge.StringTable.a(3492));
        }
        // The type is checked again on the returned object, not only on the first class
        // descriptor.
        if (!expectedClass.isInstance(o)) {
            throw new IOException(app.nativebridge.StringTable.a(3491));
        }
        return o;
    }

    /**
     * Counts right shifts until n reaches zero. For example, 10 becomes 5, 2, 1 and then 0,
     * returning 3. Both 0 and 1 return 0. The result is the floor of log2 for positive n.
     */
    public static int floorLog2(int n) {
        int r = 0;
        while (true) {
            n >>= 1;
            if (n == 0) {
                return r;
            }
            ++r;
        }
    }

    public static final class RestrictedObjectInputStream extends ObjectInputStream {

        /**
         * Class names allowed after the first descriptor, filled once by the static block below.
         */
        public static final HashSet<String> ok = new HashSet<String>();

        static {
            ok.add(app.nativebridge.StringTable.a(999));
            ok.add(app.nativebridge.StringTable.a(1000));
            ok.add(app.nativebridge.StringTable.a(1001));
            ok.add(app.nativebridge.StringTable.a(1002));
            ok.add(app.nativebridge.StringTable.a(1003));
            ok.add(app.nativebridge.StringTable.a(1004));
            ok.add(app.nativebridge.StringTable.a(1005));
            ok.add(app.nativebridge.StringTable.a(1006));
            ok.add(app.nativebridge.StringTable.a(1007));
            ok.add(app.nativebridge.StringTable.a(1008));
            ok.add(app.nativebridge.StringTable.a(1009));
            ok.add(app.nativebridge.StringTable.a(1010));
        }

        /**
         * Becomes true once the expected class has resolved and never resets, so only the first
         * descriptor is compared against cls.
         */
        public boolean first = false;
        public final Class cls;

        public RestrictedObjectInputStream(Class cls, ByteArrayInputStream bin)
                throws IOException {
            super(bin);
            this.cls = cls;
        }

        // The first class read must be the expected one; later ones must be in the allowed set.
        @Override
        public final Class<?> resolveClass(ObjectStreamClass desc)
                throws IOException, ClassNotFoundException {
            if (!first) {
                if (desc.getName().equals(cls.getName())) {
                    first = true;
                    return super.resolveClass(desc);
                } else {
                    // In both branches a rejected name raises InvalidClassException carrying that
                    // name, which aborts readObject.
                    throw new InvalidClassException(app.nativebridge.StringTable.a(1011), desc.getName());
                }
            } else {
                if (ok.contains(desc.getName())) {
                    return super.resolveClass(desc);
                } else {
                    throw new InvalidClassException(app.nativebridge.StringTable.a(1011), desc.getName());
                }
            }
        }
    }
}
