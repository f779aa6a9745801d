/*
 * Turns a reverse-geocode outcome into a promise result. Success gives a map of area code, city,
 * chosen place name, formatted address and the requested coordinates; failure rejects with
 * SDLocationError.
 */
package com.jallanex.location;

import com.amap.api.services.geocoder.RegeocodeAddress;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;

class RegeocodePromiseCallback implements AddressFetcher.AddressCallback {
    final LocationModule module;
    final Promise promise;
    final double latitude;
    final double longitude;

    RegeocodePromiseCallback(LocationModule mdl, double latitude, double longitude, Promise promise) {
        this.module = mdl;
        this.latitude = latitude;
        this.longitude = longitude;
        this.promise = promise;
    }

    @Override
    public void onAddress(RegeocodeAddress address, AddressEntry entry) {
        WritableMap result = Arguments.createMap();
        result.putString("adcode", address.getAdCode());
        result.putString("city", address.getCity());
        // The location key holds the nearest candidate chosen by RegeocodeSearchListener; the full
        // formatted address goes under detail.
        result.putString("location", entry.name);
        result.putString("detail", address.getFormatAddress());
        // The queried coordinates are echoed back, not those of the chosen place.
        result.putDouble("latitude", latitude);
        result.putDouble("longitude", longitude);
        promise.resolve(result);
    }

    @Override
    public void onError(String message) {
        promise.reject("SDLocationError", message);
    }
}
