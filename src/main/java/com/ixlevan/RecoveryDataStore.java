/*
 * Keeps one recovery string in the app-private SharedPreferences file under a fixed or
 * caller-given key. load wraps the stored string in a TokenPair and clear deletes it with a
 * blocking commit; both are synchronized on the store instance.
 */
package com.ixlevan;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixlevan.encap.android.client.api.exception.ErrorCode;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;

public final class RecoveryDataStore {
    public final SharedPreferences prefs;
    public final String key;

    public RecoveryDataStore(Context context) {
        prefs = context.getSharedPreferences(StringConstants.PREFS_NAME, Context.MODE_PRIVATE);
        key = StringConstants.PREFS_KEY;
    }

    public RecoveryDataStore(Context context, String key) {
        prefs = context.getSharedPreferences(StringConstants.PREFS_NAME, Context.MODE_PRIVATE);
        this.key = key;
    }

    public final synchronized void clear() {
        prefs.edit().remove(key).commit();
    }

    public final synchronized TokenPair load() throws ErrorCodeException {
        // Absence is checked first so a missing entry raises the not-present error code instead of
        // yielding the default string.
        if (!prefs.contains(key)) {
            throw new ErrorCodeException(StringConstants.MISSING_RECOVERY_DATA,
                    ErrorCode.clientErrorRecoveryDataNotPresent);
        }
        String header = prefs.getString(key, app.nativebridge.StringTable.a(7675));
        return new TokenPair(header);
    }
}
