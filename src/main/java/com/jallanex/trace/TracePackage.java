/*
 * Registers the tracking native module with React Native, returning no view managers and one new
 * TraceModule for each application context.
 */
package com.jallanex.trace;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TracePackage implements ReactPackage {
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext context) {
        return  Collections.emptyList();
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext context) {
        // A fresh module is made per context, yet all of them share the single TraceManager
        // instance.
        return  Arrays.asList(new TraceModule(context));
    }
}
