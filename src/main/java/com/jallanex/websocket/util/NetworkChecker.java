/*
 * Reports whether the device currently has an active network that is available, using the system
 * ConnectivityManager.
 */
package com.jallanex.websocket.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {

    private Context context;

    public NetworkChecker(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, and that case counts
        // as disconnected.
        return activeNetwork != null && activeNetwork.isAvailable();
    }
}
