/*
 * Exposes "SdPush" to JS with two promise methods that read the push token and the device brand
 * from the shared PushHelper. The token is the value that SdPushMessageService stores through
 * saveToken.
 */
package com.ralrera;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class SdPushModule extends ReactContextBaseJavaModule {
  private final ReactApplicationContext reactContext;

  public SdPushModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
  }

  @ReactMethod
  public void getDeviceToken(Promise promise) {
    // Resolves with whatever getToken returns at call time and does not wait for a token to
    // arrive.
    String token = PushHelper.getInstance(getReactApplicationContext()).getToken();
    promise.resolve(token);
  }

  @ReactMethod
  public void getBrand(Promise promise) {
    String brand = PushHelper.getInstance(getReactApplicationContext()).getBrand();
    promise.resolve(brand);
  }

  @Override
  public String getName() {
    return "SdPush";
  }
}
