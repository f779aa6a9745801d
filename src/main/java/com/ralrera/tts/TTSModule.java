/*
 * Exposes a TtsEngine to JavaScript as the native module "TTSModule". The engine is created when
 * the module is initialized, configured and started by settingTTS, driven by speak and stopSpeak,
 * and released when the bridge instance is destroyed.
 */
package com.ralrera.tts;

import com.facebook.common.logging.FLog;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

public class TTSModule extends ReactContextBaseJavaModule {

  private static final String TAG = "TTSModule";

  private TtsEngine tts;

  public TTSModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public void initialize() {
    super.initialize();
    FLog.d(TAG, "tts initialize");
    // The engine is created here and not in the constructor, so tts stays null until initialize
    // has run, and every method below dereferences it.
    tts = new TtsEngine(getReactApplicationContext());
  }

  @Override
  public void onCatalystInstanceDestroy() {
    super.onCatalystInstanceDestroy();
    FLog.d(TAG, "tts destroy");
    tts.release();
  }

  @ReactMethod
  public void settingTTS(ReadableMap params) {
    // All four keys must be present. If any is missing, the call only logs a warning, and
    // setParams and init are both skipped.
    if (!params.hasKey("AppID") || !params.hasKey("ApiKey") || !params.hasKey("SecretKey") || !params.hasKey("DEBUG")) {
      FLog.w(TAG, "setting tts param is invalid");
      return;
    }
    String appId = params.getString("AppID");
    String apiKey = params.getString("ApiKey");
    String secretKey = params.getString("SecretKey");
    boolean debug = params.getBoolean("DEBUG");
    // Each valid call sets the parameters first and then calls init again.
    tts.setParams(appId, apiKey, secretKey, debug);
    tts.init();
  }

  @ReactMethod
  public void speak(String text) {
    tts.speak(text);
  }

  @ReactMethod
  public void stopSpeak() {
    tts.stop();
  }

  @Override
  public String getName() {
    // The name is taken from TAG, so JavaScript looks this module up as "TTSModule".
    return TAG;
  }

}
