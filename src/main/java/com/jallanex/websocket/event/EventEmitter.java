/*
 * Sends named events from native code to JavaScript listeners through React Native's device event
 * emitter. It uses the React context given at construction.
 */
package com.jallanex.websocket.event;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import timber.log.Timber;

public class EventEmitter {
    private ReactContext reactContext;

    public EventEmitter(ReactContext reactContext) {
        this.reactContext = reactContext;
    }

    public void emitEvent(String eventName, Object data) {
        Timber.d("event+ = "+eventName +"  data="+data);
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, data);
    }

    /**
     * Emits the event with a null payload.
     */
    public void emitEvent(String eventName) {
        emitEvent(eventName, null);
    }
}
