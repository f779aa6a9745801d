/*
 * Asks the system ConnectivityManager, reached through the application instance, about the active
 * network.
 */
package com.lorrorix.travel.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lorrorix.travel.ui.base.BaseApplication;

/**
 * Whether the device has a network connection now.
 */
public class NetworkUtils {
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as not connected. A network that exists but
        // is still connecting also gives false.
        return network != null && network.isConnected();
    }
}
