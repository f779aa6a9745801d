/*
 * Registers the Geetest native module with React Native and adds no view managers.
 */
package com.jallanex.geetest;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GeetestPackage implements ReactPackage {
  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    // A new module is created for each React context, but all of them share the single
    // GeetestManager.
    return Arrays.<NativeModule>asList(new GeetestModule(reactContext));
  }
}
