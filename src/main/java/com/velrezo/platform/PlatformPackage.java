/*
 * React Native package that registers PlatformModule and adds no view managers.
 */
package com.velrezo.platform;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PlatformPackage implements ReactPackage {
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A new PlatformModule is built for each call, bound to the given context.
        return Arrays.asList(new NativeModule[] { new PlatformModule(reactContext) });
    }
}
