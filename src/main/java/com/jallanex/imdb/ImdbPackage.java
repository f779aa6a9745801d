/*
 * Registers the SDImdb native module with React Native and adds no view managers.
 */
package com.jallanex.imdb;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ImdbPackage implements ReactPackage {
    public ImdbPackage() {
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Each React context gets its own module, but all of them share the ImCacheManager
        // singleton and its database.
        return Arrays.<NativeModule>asList(new ImdbModule(reactContext));
    }
}
