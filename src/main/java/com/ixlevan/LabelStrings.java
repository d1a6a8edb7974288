/*
 * Maps codes 1 through 9 to text from the string table. describe and describeOrThrow read two
 * separate ranges of entries, so the same code gives different text from each. describe has a
 * default entry for all other codes, while describeOrThrow has none.
 */
package com.ixlevan;

import app.nativebridge.StringTable;

public final class LabelStrings {
    /**
     * Checks each code in turn. Zero, negative values and 10 or above all return the entry that
     * follows code 9's.
     */
    public static String describe(int i) {
        if (i == 1) {
            return StringTable.decode(5985);
        }
        if (i == 2) {
            return StringTable.decode(5986);
        }
        if (i == 3) {
            return StringTable.decode(5987);
        }
        if (i == 4) {
            return StringTable.decode(5988);
        }
        if (i == 5) {
            return StringTable.decode(5989);
        }
        if (i == 6) {
            return StringTable.decode(5990);
        }
        if (i == 7) {
            return StringTable.decode(5991);
        }
        if (i == 8) {
            return StringTable.decode(5992);
        }
        if (i == 9) {
            return StringTable.decode(5993);
        }
        return StringTable.decode(5994);
    }

    // Values outside 1..9 end in a NullPointerException.
    public static String describeOrThrow(int i) {
        if (i == 1) {
            return StringTable.decode(5995);
        }
        if (i == 2) {
            return StringTable.decode(5996);
        }
        if (i == 3) {
            return StringTable.decode(5997);
        }
        if (i == 4) {
            return StringTable.decode(5998);
        }
        if (i == 5) {
            return StringTable.decode(5999);
        }
        if (i == 6) {
            return StringTable.decode(6000);
        }
        if (i == 7) {
            return StringTable.decode(6001);
        }
        if (i == 8) {
            return StringTable.decode(6002);
        }
        if (i == 9) {
            return StringTable.decode(6003);
        }
        throw null;
    }
}
