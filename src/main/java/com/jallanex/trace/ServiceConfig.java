/*
 * Copies three integer settings from a JavaScript config map into final fields, which
 * TraceManager.init reads.
 */
package com.jallanex.trace;

import com.facebook.react.bridge.ReadableMap;

public class ServiceConfig {
    final int serviceId;
    final int gatherInterval;
    final int packInterval;

    public ServiceConfig(ReadableMap config) {
        serviceId = config.getInt("serviceId");
        gatherInterval = config.getInt("gatherInterval");
        packInterval = config.getInt("packInterval");
    }
}
