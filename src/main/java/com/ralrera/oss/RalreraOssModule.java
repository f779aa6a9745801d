/*
 * JS bridge for file uploads. setupConfig turns a JS map into a Config and creates an OssManager
 * only when the map has every required key. Until that succeeds, uploadFile rejects with code
 * "104". Afterwards it sets the target directory, parses the URI and hands the upload and its
 * promise to OssManager, which settles the promise.
 */
package com.ralrera.oss;

import android.net.Uri;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.ralrera.oss.data.Config;

/**
 * Exposed to JS as "RNRalreraOss". setupConfig must succeed before uploadFile can do anything.
 */
public class RalreraOssModule extends ReactContextBaseJavaModule {

  private final ReactApplicationContext reactContext;
  private Config config;
  private OssManager ossManager;

  public RalreraOssModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
    // Runs once per module instance, so ThreeTen date-time code has its time-zone data loaded
    // before any upload work starts.
    AndroidThreeTen.init(getReactApplicationContext());
  }

  @ReactMethod
  public void setupConfig(ReadableMap data) {
    this.config = Config.createConfig(data);
    // A map missing keys sets config to null but keeps any OssManager built earlier, so uploads
    // still use the previous configuration.
    if (this.config != null) {
      this.ossManager = new OssManager(getReactApplicationContext(), this.config);
    }
    Log.d("OssManager", "setupConfig config=" + this.config);
  }

  @ReactMethod
  public void uploadFile(String uri, String directory, Promise promise) {
    if (ossManager == null) {
      promise.reject("104", "Config has not set");
      return;
    }
    // The directory is stored on the shared manager before each upload rather than passed with the
    // upload call.
    ossManager.setDirectory(directory);
    Uri fileUri = Uri.parse(uri);
    if (fileUri == null) {
      promise.reject(new IllegalArgumentException("非法的 uri"));
      return;
    }
    // From here OssManager is responsible for resolving or rejecting the promise.
    ossManager.uploadFile(fileUri, promise);
  }

  @Override
  public String getName() {
    return "RNRalreraOss";
  }
}
