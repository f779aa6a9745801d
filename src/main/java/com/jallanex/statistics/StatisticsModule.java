/*
 * JavaScript calls the event, page and profile methods, which forward to MobclickAgent either
 * directly or through EventReporter. Event attributes arrive as a ReadableMap, and parseEventParam
 * flattens them into the alternating key/value array that EventReporter expects. init switches
 * page collection to MANUAL, so page statistics come from the beginLogPage and endLogPage calls.
 */
package com.jallanex.statistics;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;
import java.util.Map;

/**
 * React Native module "RNStatistics". It forwards analytics calls to MobclickAgent and EventReporter.
 */
public class StatisticsModule extends ReactContextBaseJavaModule {

    /**
     * Flattens the map into key, value, key, value and returns an empty array for an empty map.
     * Values go through String.valueOf, so null becomes "null" and numbers, which toHashMap
     * returns as Double, print like "3.0".
     */
    private String[] parseEventParam(ReadableMap param) {
        if (param.keySetIterator().hasNextKey()) {
            HashMap<String, Object> hashMap = param.toHashMap();
            // Sized to twice the entry count so every key has a slot for its value; HashMap order
            // is arbitrary, but each key stays next to its value.
            String[] result = new String[hashMap.size() * 2];
            int index = 0;
            for (Map.Entry<String, Object> entry : hashMap.entrySet()) {
                result[index++] = entry.getKey();
                result[index++] = String.valueOf(entry.getValue());
            }
            return result;
        }
        return new String[]{};
    }

    public StatisticsModule(ReactApplicationContext reactContext) {
        super(reactContext);

    }

    @Override
    public String getName() {
        return "RNStatistics";
    }

    @ReactMethod
    public void init(String appKey, String channel) {
        c.g.b.a_2.a(getReactApplicationContext(), appKey, channel, 1, null);
        c.g.b.a_2.a(false);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);

    }

    /**
     * A duration of -1 means no duration. For example, duration 5 with {a:1} goes to
     * trackEventWithValue, duration 5 with {} goes to trackEvent and drops the 5, and -1 with
     * {a:1} goes to trackEventWithAttributes. Nothing is sent while there is no current Activity.
     */
    @ReactMethod
    public void event(String eventName, ReadableMap value, int duration) {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            if (duration != -1 && value.keySetIterator().hasNextKey()) {
                EventReporter.trackEventWithValue(activity, eventName, duration, parseEventParam(value));
            } else {
                if (value.keySetIterator().hasNextKey()) {
                    EventReporter.trackEventWithAttributes(activity, eventName, parseEventParam(value));
                } else {
                    EventReporter.trackEvent(activity, eventName);
                }
            }
        }
    }

    /**
     * Each beginLogPage needs a matching endLogPage with the same page name.
     */
    @ReactMethod
    public void beginLogPage(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    @ReactMethod
    public void endLogPage(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    /**
     * An empty or null source uses the one-argument sign-in; otherwise source is passed first and
     * name second.
     */
    @ReactMethod
    public void profileSignIn(String name, String source) {
        if (TextUtils.isEmpty(source)) {
            MobclickAgent.onProfileSignIn(name);
        } else {
            MobclickAgent.onProfileSignIn(source, name);
        }
    }

    @ReactMethod
    public void profileSignOff() {
        MobclickAgent.onProfileSignOff();
    }


    @ReactMethod
    public void logTestDeviceInfo() {
        ReactApplicationContext context = getReactApplicationContext();
        String deviceId = c.g.b.g.a.b_2.k(context);
        String mac = c.g.b.g.a.b_2.r(context);
        c.c.d.d.a_2.c("UM", "deviceId: " + deviceId);
        c.c.d.d.a_2.c("UM", "mac: " + mac);
    }
}
