/*
 * Lets JS start a clock sync and read the manager's offset. syncTime returns nothing to JS.
 * fetchOffsetTime only reads the current timeOffset field, so it reports whatever value the
 * manager holds at that moment.
 */
package com.ralrera.ntp;

import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

/**
 * Exposed to JS as "RalreraNTP". All calls go through the shared NtpManager instance.
 */
public class NtpModule extends ReactContextBaseJavaModule {
  private final ReactApplicationContext reactContext;
  private NtpManager ntpManager;

  public NtpModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
    this.ntpManager = NtpManager.getInstance();
  }

  @ReactMethod
  public void fetchOffsetTime(Promise promise) {
   Log.v("NtpModule offset==>","" + ntpManager.timeOffset);
   // The value is narrowed to int before resolving, so anything outside int range would not
   // survive the cast.
   promise.resolve((int) ntpManager.timeOffset);
  }
  @ReactMethod
  public void syncTime() {
    ntpManager.sync();
  }

  @Override
  public String getName() {
    return "RalreraNTP";
  }
}
