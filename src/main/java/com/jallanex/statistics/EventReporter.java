/*
 * Builds the attribute maps for custom analytics events. StatisticsModule.event picks one of the
 * three methods depending on whether attributes and a duration are present.
 */
package com.jallanex.statistics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Static helpers that turn alternating key/value varargs into a map for MobclickAgent.
 */
public class EventReporter {

    public static void trackEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void trackEventWithAttributes(Context context, String eventId, String... attributes) {
        // Keys and values must alternate, so an odd count such as ("k1","v1","k2") throws before
        // anything is sent.
        if (attributes.length % 2 != 0) {
            throw new IllegalArgumentException("attributes key value not match.");
        }
        Map<String, String> map = new HashMap<>();
        // Reads the pairs (i, i+1); a repeated key keeps its last value.
        for (int i = 0; i < attributes.length; i += 2) {
            map.put(attributes[i], attributes[i + 1]);
        }
        MobclickAgent.onEvent(context, eventId, map);
    }

    /**
     * Follows the same pairing rules as trackEventWithAttributes and passes value to onEventValue
     * as the event's number.
     */
    public static void trackEventWithValue(Context context, String eventId, int value, String... attributes) {
        if (attributes.length % 2 != 0) {
            throw new IllegalArgumentException("attributes key value not match.");
        }
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < attributes.length; i += 2) {
            map.put(attributes[i], attributes[i + 1]);
        }
        MobclickAgent.onEventValue(context, eventId, map, value);
    }

}
