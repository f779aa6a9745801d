/*
 * Stores long values in one private SharedPreferences file, shared by every instance in the app
 * process.
 */
package com.jallanex.websocket.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    private SharedPreferences prefs;

    public PreferenceStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("RalreraWebSocket",
                Context.MODE_PRIVATE);
    }

    public long getLong(String key) {
        // Returns 0 for a key that was never stored.
        return prefs.getLong(key, 0);
    }

    public void putLong(String key, long value) {
        // apply writes to disk in the background, but getLong sees the new value at once.
        prefs.edit().putLong(key, value).apply();
    }
}
