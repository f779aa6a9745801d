/*
 * Registers this package's map view with React Native by returning one AMapViewManager and no
 * native modules.
 */
package com.jallanex.drivermap;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AMapPackage implements ReactPackage {

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // A new AMapViewManager is built on each call; reactContext is not passed to it.
        return Arrays.<ViewManager>asList(
                new AMapViewManager()
        );
    }

    @Override
    public List<NativeModule> createNativeModules(
            ReactApplicationContext reactContext) {
        // The list returned here is empty and immutable.
        return Collections.emptyList();
    }

}
