package com.ixlevan;

import android.content.SharedPreferences;

// Plain preference entries of a storage set, removed by tag when the set is deleted.
public final class ProfileStore {
    public final SharedPreferences prefs;

    public ProfileStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public final StateEntry load(String tag) {
        return new StateEntry(prefs.getString(tag, null));
    }

    public final void remove(String tag) {
        prefs.edit().remove(tag).commit();
    }
}
