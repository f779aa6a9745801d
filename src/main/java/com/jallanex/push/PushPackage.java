/*
 * React Native calls createNativeModules for each ReactApplicationContext, and this package
 * returns one new PushModule for it.
 */
package com.jallanex.push;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PushPackage implements ReactPackage {

    /**
     * Provides no native UI components, so the list is empty.
     */
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.asList(new NativeModule[]{new PushModule(reactContext)});
    }

}
