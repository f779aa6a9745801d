/*
 * Exposes the stored push brand and device token to JavaScript under the module name "SDPush".
 */
package com.jallanex.push;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class PushModule extends ReactContextBaseJavaModule{

    public PushModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "SDPush";
    }

    /**
     * Resolves with the brand registerPush last saved, or an empty string if none was saved; the
     * promise is never rejected.
     */
    @ReactMethod
    public void getBrand(Promise promise) {
        promise.resolve(PushPreferences.getInstance(getReactApplicationContext()).getBrand());
    }

    /**
     * Resolves with the token OppoPushCallback saved on a successful registration.
     */
    @ReactMethod
    public void getDeviceToken(Promise promise) {
        promise.resolve(PushPreferences.getInstance(getReactApplicationContext()).getDeviceToken());
    }

}
