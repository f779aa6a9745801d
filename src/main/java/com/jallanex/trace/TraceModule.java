/*
 * Exposes the tracking manager to JavaScript as the native module "RNTrace". Each React method
 * forwards its arguments to the shared TraceManager, which posts the work to the main thread and
 * settles the promise later. The start, stop and query methods reject until the setupService work
 * has run. When the catalyst instance is destroyed, the manager drops its pending work and stops
 * the service.
 */
package com.jallanex.trace;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

public class TraceModule extends ReactContextBaseJavaModule {
    private final TraceManager traceManager;

    @Override
    public String getName() {
        return "RNTrace";
    }

    public TraceModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Every module instance shares the one manager, so service state outlives a recreated
        // module.
        traceManager = TraceManager.getInstance();
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        traceManager.destroy();
    }

    /**
     * 初始化
     */
    @ReactMethod
    public void setupService(ReadableMap config) {
        // The config map is read into a ServiceConfig here, on the calling thread, before the
        // manager posts the init.
        traceManager.init(getReactApplicationContext().getApplicationContext(), new ServiceConfig(config));
    }

    /**
     * 开启鹰眼服务
     */
    @ReactMethod
    public void startGather(String entityName, Promise promise) {
        traceManager.startTrace(entityName, promise);
    }

    @ReactMethod
    public void setInterval(int gatherInterval, int packInterval) {
        traceManager.setInterval(gatherInterval, packInterval);
    }


    /**
     * 停止采集
     */
    @ReactMethod
    public void stopGather(Promise promise) {
        traceManager.stopTrace(promise);
    }

    @ReactMethod
    public void requestCacheInfo(String entityName, int serviceId, Promise promise) {
        traceManager.queryCacheInfo(entityName, serviceId, promise);
    }

    @ReactMethod
    public void requestHistoryPoints(String entityName, int start, int end, int serviceId, Promise promise) {
        // The arguments are forwarded in the order start, end, serviceId, exactly as JavaScript
        // passed them.
        traceManager.queryHistoryPoints(entityName, start, end, serviceId, promise);
    }

    @ReactMethod
    public void requestLatestPoint(String entityName, int serviceId, Promise promise) {
        traceManager.queryLatestPoint(entityName, serviceId, promise);
    }
}
