/*
 * Static helpers for primitive arrays: a byte comparison that does not stop at the first
 * difference, seeded multiply-by-257 hashes, null-tolerant copies, range copying and
 * concatenation, plus a read-only iterator over an object array. The hash methods share one
 * scheme, and hashNested builds on hashShorts.
 */
package com.ixlevan;

import app.nativebridge.StringTable;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayUtils {
    // Walks both arrays fully, so the time taken does not depend on where they differ.
    public static boolean areEqual(byte[] first, byte[] second) {
        boolean equal = false;
        // A null first array yields false even when second is also null, because equal starts
        // false.
        if (first != null) {
            if (first == second) {
                return true;
            }
            if (second == null) {
                return false;
            }
            int length;
            if (first.length < second.length) {
                length = first.length;
            } else {
                length = second.length;
            }
            // Differing lengths set bits here before any byte is compared; for {1,2} against {1,3}
            // the lengths give 0 and the loop adds 2^3 = 1, so the result is false.
            int diff = first.length ^ second.length;
            for (int i = 0; i != length; i++)
                diff |= first[i] ^ second[i];
            for (int i = length; i < second.length; i++) {
                byte value = second[i];
                // value ^ (value ^ -1) is always -1, so each extra byte of a longer second array
                // sets every bit of diff.
                diff |= value ^ (value ^ 0xFFFFFFFF);
            }
            if (diff == 0)
                equal = true;
        }
        return equal;
    }

    public static int hashWithSeed(int length, int[] array) {
        if (array == null)
            return 0;
        int hash;
        // Hashes only the first length entries, last to first, seeded with length + 1; for length
        // 2 and {3,5}: 3*257^5 = 774, then 774*257^3 = 198917.
        for (hash = length + 1; --length >= 0; hash = hash * 257 ^ array[length]);
        return hash;
    }

    public static int hashLongs(long[] array, int length) {
        if (array == null)
            return 0;
        int hash;
        // Each long folds in its low 32 bits, then its high 32 bits.
        for (hash = length + 1; --length >= 0; hash = (hash * 257 ^ (int)array[length]) * 257 ^ (int)(array[length] >>> 32L));
        return hash;
    }

    public static int hashNested(short[][] arrays) {
        int hash = 0;
        // Row hashes are combined by addition; a null row adds 0, while a null outer array throws
        // NullPointerException.
        for (int i = 0; i != arrays.length; i++)
            hash = hash * 257 + hashShorts(arrays[i]);
        return hash;
    }

    public static byte[] copyBytes(byte[] array) {
        return (array == null) ? null : array.clone();
    }

    public static int[] copyInts(int[] array) {
        return (array == null) ? null : array.clone();
    }

    public static short[] copyShorts(short[] array) {
        return (array == null) ? null : array.clone();
    }

    public static byte[] copyRange(byte[] data, int from, int to) {
        int length = to - from;
        // A range with to below from is rejected, the message joining from and to with a
        // StringTable text.
        if (length < 0) {
            StringBuffer stringBuffer = new StringBuffer(String.valueOf(from));
            stringBuffer.append(StringTable.get(5730));
            stringBuffer.append(to);
            throw new IllegalArgumentException(stringBuffer.toString());
        }
        byte[] result = new byte[length];
        // Bytes past the end of data stay zero: length 4 with from 2 and to 6 gives 4 bytes, the
        // last 2 zero.
        System.arraycopy(data, from, result, 0, Math.min(data.length - from, length));
        return result;
    }

    public static int hashBytes(byte[] array) {
        if (array == null)
            return 0;
        int index = array.length;
        int hash = index + 1;
        while (--index >= 0)
            hash = hash * 257 ^ array[index];
        return hash;
    }

    public static byte[] concat(byte[] first, byte[] second) {
        // When either side is null the result copies the other, so two nulls give null.
        if (first == null)
            return copyBytes(second);
        if (second == null)
            return copyBytes(first);
        byte[] result = new byte[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    public static int hashInts(int[] array) {
        if (array == null)
            return 0;
        int index = array.length;
        int hash = index + 1;
        while (--index >= 0)
            hash = hash * 257 ^ array[index];
        return hash;
    }

    public static int hashShorts(short[] array) {
        if (array == null)
            return 0;
        int index = array.length;
        int hash = index + 1;
        // Because & binds before ^, only the low 8 bits of each short reach the hash.
        while (--index >= 0)
            hash = hash * 257 ^ array[index] & 0xFF;
        return hash;
    }

    /**
     * The public index lets callers read or reset the position.
     */
    public static final class ArrayIterator<T> implements Iterator<T> {
        public final T[] array;

        public int index = 0;

        public ArrayIterator(T[] array) {
            this.array = array;
        }

        @Override
        public final boolean hasNext() {
            boolean bool;
            if (this.index < this.array.length) {
                bool = true;
            } else {
                bool = false;
            }
            return bool;
        }

        @Override
        public final T next() {
            int i = this.index;
            Object[] arrayOfObject = (Object[])this.array;
            // Past the end, the message appends the current index to a StringTable text.
            if (i == arrayOfObject.length) {
                StringBuilder stringBuilder = new StringBuilder(StringTable.get(1346));
                stringBuilder.append(this.index);
                throw new NoSuchElementException(stringBuilder.toString());
            }
            this.index = i + 1;
            return (T)arrayOfObject[i];
        }

        @Override
        public final void remove() {
            throw new UnsupportedOperationException(StringTable.get(1347));
        }
    }
}
