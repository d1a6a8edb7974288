/*
 * Maps a name and four integer parameters to one of twelve fixed codes, built once in the static
 * initializer into an unmodifiable map. Each key is the five values joined by a string-table
 * separator. find rebuilds a key the same way and returns null when nothing matches.
 */
package com.ixlevan;

import app.nativebridge.StringTable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RecoveryCode {
    public static final Map<String, RecoveryCode> BY_KEY;
    public final String label;
    public final int value;

    static {
        // Four names with three codes each. The middle three ints are 32, 16, 67 or 64, 16, 131
        // depending on the name, and the last is 10, 16 or 20. Values run from 1 to 12 in
        // insertion order.
        Map hashMap = new HashMap();
        String str = StringTable.a(566);
        hashMap.put(buildKey(str, 32, 16, 67, 10), new RecoveryCode(StringTable.a(567), 1));
        hashMap.put(buildKey(str, 32, 16, 67, 16), new RecoveryCode(StringTable.a(568), 2));
        hashMap.put(buildKey(str, 32, 16, 67, 20), new RecoveryCode(StringTable.a(569), 3));
        str = StringTable.a(570);
        hashMap.put(buildKey(str, 64, 16, 131, 10), new RecoveryCode(StringTable.a(571), 4));
        hashMap.put(buildKey(str, 64, 16, 131, 16), new RecoveryCode(StringTable.a(572), 5));
        hashMap.put(buildKey(str, 64, 16, 131, 20), new RecoveryCode(StringTable.a(573), 6));
        str = StringTable.a(574);
        hashMap.put(buildKey(str, 32, 16, 67, 10), new RecoveryCode(StringTable.a(575), 7));
        hashMap.put(buildKey(str, 32, 16, 67, 16), new RecoveryCode(StringTable.a(576), 8));
        hashMap.put(buildKey(str, 32, 16, 67, 20), new RecoveryCode(StringTable.a(577), 9));
        str = StringTable.a(578);
        hashMap.put(buildKey(str, 64, 16, 131, 10), new RecoveryCode(StringTable.a(579), 10));
        hashMap.put(buildKey(str, 64, 16, 131, 16), new RecoveryCode(StringTable.a(580), 11));
        hashMap.put(buildKey(str, 64, 16, 131, 20), new RecoveryCode(StringTable.a(581), 12));
        BY_KEY = Collections.unmodifiableMap(hashMap);
    }

    public RecoveryCode(String str, int i) {
        this.value = i;
        this.label = str;
    }

    /**
     * For the first name, find(name, 32, 16, 67, 16) builds the same key as the second put and
     * returns the code with value 2. A last value such as 12 matches no entry and returns null.
     */
    public static RecoveryCode find(String str, int i, int i2, int i3, int i4) {
        return BY_KEY.get(buildKey(str, i, i2, i3, i4));
    }

    public static String buildKey(String str, int i, int i2, int i3, int i4) {
        String a = StringTable.a(582);
        // The separator goes between each pair of parts, so all five must match exactly, including
        // each integer's decimal form.
        return new StringBuilder((((str + a) + i) + a) + i2 + a + i3 + a + i4).toString();
    }

    @Override
    public final String toString() {
        // Returns the label, not the numeric value.
        return this.label;
    }

    public final int getValue() {
        return this.value;
    }
}
