/*
 * Adapts a LocationFetcher outcome to a React Native promise. A fix resolves as the map from
 * LocationConverter.toMap; an error rejects with SDLocationError and the fetcher's message.
 */
package com.jallanex.location;

import com.amap.api.location.AMapLocation;
import com.facebook.react.bridge.Promise;

class LocationResultCallback implements LocationFetcher.LocationCallback {

    final LocationModule module;
    final Promise promise;

    LocationResultCallback(LocationModule mdl, Promise promise) {
        this.module = mdl;
        this.promise = promise;
    }

    @Override
    public void onLocation(AMapLocation location) {
        promise.resolve(LocationConverter.toMap(location));
    }

    @Override
    public void onError(String message) {
        promise.reject("SDLocationError", message);
    }
}
