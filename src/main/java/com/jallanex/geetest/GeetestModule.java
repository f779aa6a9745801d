/*
 * Exposes the verification flow to JavaScript as the Geetest native module. Each verity call
 * converts the JS map to params and starts the singleton manager's flow, and the outcome of that
 * flow settles the given promise.
 */
package com.jallanex.geetest;

import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;

public class GeetestModule extends ReactContextBaseJavaModule {

  private static final String TAG = "GeetestModule";

  public GeetestModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @ReactMethod
  public void verity(final ReadableMap params, final Promise promise) {
    // ReactMethods run off the main thread, so the manager's SDK work is posted to the UI thread.
    UiThreadUtil.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Log.e(TAG, promise.toString());
        GeetestManager manager = GeetestManager.getInstance();
        manager.startVerify(GeetestParams.fromMap(params), promise);
      }
    });
  }

  @Override
  public String getName() {
    return "Geetest";
  }
}
