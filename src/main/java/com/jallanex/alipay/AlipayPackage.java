/*
 * Registers AlipayModule as this package's only native module, built with the given
 * ReactApplicationContext, and contributes no view managers.
 */
package com.jallanex.alipay;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Alipay
 */
public class AlipayPackage implements ReactPackage {
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // An empty list, because this package adds no native UI components.
        return Collections.<ViewManager>emptyList();
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.<NativeModule>asList(new AlipayModule(reactContext));
    }
}
