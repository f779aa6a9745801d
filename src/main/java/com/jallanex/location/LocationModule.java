/*
 * Exposes AMap location features to JavaScript as a native module: a one-shot fix, input tips,
 * reverse geocoding, area-code lookup and straight-line distance. Each asynchronous method creates
 * a fresh fetcher and a callback that adapts its result to the promise, so concurrent calls share
 * no state. metersBetween resolves synchronously.
 */
package com.jallanex.location;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

public class LocationModule extends ReactContextBaseJavaModule {
    private static final String ErrorCode = "SDLocationError";
    public LocationModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript reaches this module under this name, as NativeModules.SDLocation.
        return "SDLocation";
    }

    @ReactMethod
    public void getLocation(int accuracy, boolean n, Promise promise) {
        // Each call gets a new fetcher, so every promise has its own client, timeout and callback.
        // accuracy is the threshold a fix must beat.
        new LocationFetcher(getReactApplicationContext()).startLocation(accuracy, new LocationResultCallback(this, promise));
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();

    }


    /*
     * 地址文本检索功能
     */
    @ReactMethod
    public void inputTips(String query, String city, Promise promise) {
        // The query text and city are passed to the AMap input-tips search unchanged.
        new TipsFetcher(getReactApplicationContext()).requestTips(query, city, new TipsPromiseCallback(this, promise));
    }

    /*
     * 逆地理编码，根据经纬度去获取对应的地址
     */
    @ReactMethod
    public void regeocode(double latitude, double longitude, Promise promise) {
        // The coordinates go to both objects. The fetcher ranks nearby places by them, and the
        // callback echoes them back in its result map.
        new AddressFetcher(getReactApplicationContext()).fetchAddress(latitude, longitude, new RegeocodePromiseCallback(this, latitude, longitude, promise));
    }

    @ReactMethod
    public void adcode(double latitude, double longitude, Promise promise) {
        new AdcodeFetcher(getReactApplicationContext()).fetchAdcode(latitude, longitude, new AdcodePromiseCallback(this, promise));
    }

    @ReactMethod
    public void metersBetween(ReadableMap p1, ReadableMap p2, Promise promise) {
        // Both maps must carry numeric latitude and longitude entries.
        LatLng l1 = new LatLng(p1.getDouble("latitude"), p1.getDouble("longitude"));
        LatLng l2 = new LatLng(p2.getDouble("latitude"), p2.getDouble("longitude"));
        // calculateLineDistance returns a float in meters, boxed here as a Double for the bridge.
        promise.resolve(Double.valueOf(AMapUtils.calculateLineDistance(l1, l2)));
    }
}
