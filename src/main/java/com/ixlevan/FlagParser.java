/*
 * Reads integer flags from encrypted storage, turning an unparsable value into Integer.MIN_VALUE.
 */
package com.ixlevan;

import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;

import java.util.ArrayList;

public final class FlagParser {

    public static int readInvertedFlag(PrefsStoreAdapter storage, String key) throws ErrorCodeException {
        if (storage.contains(key)) {
            Integer parsed;
            try {
                parsed = Integer.parseInt(new String(((EncryptedStorage) storage.store).getValue(key)));
            } catch (NumberFormatException e) {
                parsed = Integer.MIN_VALUE;
            }
            // Maps stored 0 to 1 and 1 to 0; a negative even value gives -1, so Integer.MIN_VALUE
            // gives (−2147483647) % 2 = -1.
            return (parsed + 1) % 2;
        }
        return 0;
    }

    public static ArrayList readFlagValues(PrefsStoreAdapter storage, String key) throws ErrorCodeException {
        int raw;
        ArrayList values = new ArrayList();
        if (storage.contains(key)) {
            Integer parsed;
            try {
                parsed = Integer.parseInt(new String(((EncryptedStorage) storage.store).getValue(key)));
            } catch (NumberFormatException e) {
                parsed = Integer.MIN_VALUE;
            }
            raw = parsed;
        } else {
            raw = -99;
        }
        // -99 marks an absent key, so an absent key yields [0]. A stored "1" yields [1, 0], and a
        // stored -99 is also left out of the list.
        if (raw != -99) {
            values.add(raw);
        }
        values.add(readInvertedFlag(storage, key));
        return values;
    }
}
