/*
 * Writing a key to the "settings" preferences overrides the string resource of the same name, as
 * LocalServer does for server_url and socket_url.
 */
package com.lorrorix.travel.util;

import android.content.Context;

import com.lorrorix.travel.ui.base.BaseApplication;

/**
 * The app's settings by name: the "settings" preferences, or else the string resource of that name.
 */
public class Config {
    public static String get(String key) {
        Context context = BaseApplication.getInstance();
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        // The resource is looked up even when the preference exists, so the key must name an
        // existing string resource.
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE).getString(key, context.getString(id));
    }
}
