package com.ralrera.tts;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

/**
 * Bridges JS calls to one TtsEngine, which initialize() creates and onCatalystInstanceDestroy()
 * releases.
 */
public class TTSModule extends ReactContextBaseJavaModule {

  private static final String TAG = "TTSModule";

  private TtsEngine tts;

  public TTSModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public void initialize() {
    super.initialize();
    com.facebook.common.d.a_2.b(TAG, "tts initialize");
    // The engine exists from here on, but stays idle until settingTTS() calls init().
    tts = new TtsEngine(getReactApplicationContext());
  }

  @Override
  public void onCatalystInstanceDestroy() {
    super.onCatalystInstanceDestroy();
    com.facebook.common.d.a_2.b(TAG, "tts destroy");
    tts.release();
  }

  @ReactMethod
  public void settingTTS(ReadableMap tts_d) {
    // All four keys are required. If any is missing, the call returns without touching the engine,
    // so init() is not reached.
    if (!tts_d.hasKey("AppID") || !tts_d.hasKey("ApiKey") || !tts_d.hasKey("SecretKey") || !tts_d.hasKey("DEBUG")) {
      com.facebook.common.d.a_2.d(TAG, "setting tts param is invalid");
      return;
    }
    String appId = tts_d.getString("AppID");
    String apiKey = tts_d.getString("ApiKey");
    String secretKey = tts_d.getString("SecretKey");
    boolean DEBUG = tts_d.getBoolean("DEBUG");
    // setParams() runs before init(), so the engine starts with these credentials.
    tts.setParams(appId, apiKey, secretKey, DEBUG);
    tts.init();
  }

  @ReactMethod
  public void speak(String ctx) {
    tts.speak(ctx);
  }

  @ReactMethod
  public void stopSpeak() {
    tts.stop();
  }

  @Override
  public String getName() {
    // JS looks this module up as "TTSModule", so renaming TAG renames the module.
    return TAG;
  }

}
