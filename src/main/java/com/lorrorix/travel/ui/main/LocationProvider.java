/*
 * Reads only the network provider's last fix and never asks for a new one, so the result may be
 * old.
 */
package com.lorrorix.travel.ui.main;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.lorrorix.travel.ui.base.BaseApplication;

/** The device's last known position, or null where there is none or no permission for it. */
final class LocationProvider {
    static Location get() {
        LocationManager manager = (LocationManager) BaseApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        try {
            return manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
