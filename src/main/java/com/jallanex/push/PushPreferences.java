/*
 * Wraps SharedPreferences with string getters and setters for the "brand" and "DEVICE_TOKEN" keys.
 * PushManager writes the brand, OppoPushCallback writes the token, and PushModule reads both for
 * JavaScript. All three go through getInstance, which builds the shared instance from the first
 * context passed in.
 */
package com.jallanex.push;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide store for the push brand and device token, kept in the private SharedPreferences
 * file "RalreraPush".
 */
public class PushPreferences {


    private SharedPreferences preferences;

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance.
     */
    private static volatile PushPreferences instance = null;

    private static Object lock = new Object();


    //<editor-fold desc="Init">
    public PushPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("RalreraPush", Context.MODE_PRIVATE);
    }

    /**
     * The context argument is used only on the first call; later calls ignore it.
     */
    public static PushPreferences getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new PushPreferences(context);
                }
            }
        }
        return instance;
    }
    //</editor-fold>

    public String getDeviceToken (){
        return getPreference("DEVICE_TOKEN");
    }

    public void setDeviceToken(String token) {
        setPreference("DEVICE_TOKEN", token);
    }

    public String getPreference(String key) {
        // A key that was never written returns an empty string rather than null.
        return preferences.getString(key, "");
    }

    public void setPreference(String key, String value) {
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // read right after a set sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public void setBrand(String brand) {
        setPreference("brand", brand);
    }

    public String getBrand() {
       return getPreference("brand");
    }

}
