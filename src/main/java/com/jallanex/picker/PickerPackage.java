/*
 * Registers two view managers with React Native, one for the plain wheel picker and one for the
 * date picker. The package adds no native modules.
 */
package com.jallanex.picker;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PickerPackage implements ReactPackage {
  @Override public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    // Both managers are created fresh each time React asks this package for its view managers.
    return Arrays.asList(new ViewManager[]{new PickerViewManager(), new DatePickerManager()});
  }

  @Override public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    // Empty list, so the package contributes views only.
    return Collections.emptyList();
  }
}
