/*
 * Runs one shared tracking-service lifecycle for the React module. init creates the SDK client,
 * startTrace starts the service and then gathering, stopTrace stops the service, and the query
 * methods create one callback object per request. Each public entry and each SDK callback posts
 * its work to the main looper, so the flags and promise lists are touched on that thread alone.
 * Concurrent start or stop requests queue their promises, and all of them are settled together
 * when the SDK reports back. A start made during stopping, or a stop made during starting, retries
 * every 100 ms until the other phase ends.
 */
package com.jallanex.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.common.logging.FLog;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.model.LocationMode;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.PushMessage;
import com.facebook.react.bridge.Promise;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class TraceManager implements OnTraceListener {
    /**
     * This handler serialises every state change onto the main thread, and destroy cancels its
     * pending retries.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The singleton is created eagerly, and init registers this same instance as the SDK listener.
     */
    static TraceManager instance = new TraceManager();

    private Context context;
    /**
     * starting stays true from the SDK start request until the start-gather result or a start
     * failure; stopping covers the stop request until its callback.
     */
    private boolean starting;
    private boolean stopping;
    private boolean gathering;

    private int serviceId;


    private LBSTraceClient traceClient;
    private Trace trace;
    /**
     * The promise lists are null until init's runnable runs; the initialized checks keep every
     * other path away from them before then.
     */
    private List<Promise> startPromises;
    private List<Promise> stopPromises;

    private boolean initialized = false;

    private TraceManager() {

    }

    static TraceManager getInstance() {
        return instance;
    }

    /**
     * The order of checks matters. A pending stop defers this call, active gathering resolves at
     * once, and otherwise the promise is queued. Only the first queued caller issues the SDK
     * start.
     */
    private void startTraceService(String entityName, Promise promise) {
        if (!initialized) {
            promise.reject("500", "鹰眼 SDK 还没有初始化");
            return;
        }
        if (stopping) {
            FLog.i("ReactNative", "鹰眼服务正在关闭，稍后自动重试");
            // The same promise is carried into each retry, with no limit on the number of
            // attempts.
            mainHandler.postDelayed(() -> startTraceService(entityName, promise), 100);
            return;
        }

        if (gathering) {
            FLog.i("ReactNative", "鹰眼服务已经开启，跳过本次请求");
            promise.resolve(true);
            return;
        }

        startPromises.add(promise);
        if (starting) {
            FLog.i("ReactNative", "鹰眼服务正在开启，跳过本次请求");
            return;
        }

        starting = true;

        // A new Trace replaces the previous one, and stopTraceService later stops this latest
        // object.
        trace = new Trace(serviceId, entityName, false);
        FLog.i("ReactNative", "请求开启鹰眼服务");
        traceClient.startTrace(trace, null);
    }

    public void destroy() {
        // Every message on the shared handler is removed, including pending start and stop retries
        // and any queued init or query posts, before the final stop is posted.
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.post(() -> {
            // 未初始化时列表尚未创建
            if (traceClient != null) {
                // The lists are cleared first, so no JavaScript promise is settled after teardown;
                // the stop itself carries a null promise.
                startPromises.clear();
                stopPromises.clear();

                stopTraceService(null);
            }
        });
    }

    /**
     * stopped starts out true, so a stop issued before any start resolves at once without calling
     * the SDK.
     */
    private boolean stopped = true;

    /**
     * 开启服务回调
     */
    @Override
    public void onStartTraceCallback(int errorNo, String message) {
        mainHandler.post(() -> {
            // 10006 is handled like 0. The queued start promises stay pending until
            // onStartGatherCallback reports.
            if (errorNo == 0 || 10006 == errorNo) {
                FLog.i("ReactNative", "鹰眼服务已经开启");
                FLog.i("ReactNative", "请求开始采集轨迹");
                // The service now runs, so a later stop, such as the one after a failed gather
                // start, must reach it.
                stopped = false;

                traceClient.startGather(null);
            } else {
                FLog.e("ReactNative", "请求开启鹰眼服务时发生错误:" + message);
                while (startPromises.size() > 0) {
                    startPromises.remove(0).reject("500", message);
                }
                starting = false;
            }
        });
    }

    @Override
    public void onBindServiceCallback(int errorNo, String message) {

    }

    /**
     * 开始采集回调
     */
    @Override
    public void onStartGatherCallback(int errorNo, String message) {
        mainHandler.post(() -> {
            // 12003 is handled like 0, and every flag is set to the running state before the
            // waiting promises resolve.
            if (errorNo == 0 || 12003 == errorNo) {
                FLog.i("ReactNative", "开始采集轨迹");
                starting = false;
                gathering = true;
                stopped = false;
                stopping = false;

                while (startPromises.size() > 0) {
                    startPromises.remove(0).resolve(true);
                }
            } else {
                FLog.e("ReactNative", "请求开始采集轨迹时发生错误:" + message + " " + errorNo);
                while (startPromises.size() > 0) {
                    startPromises.remove(0).reject("500", message);
                }
                starting = false;

                FLog.i("ReactNative", "由于请求采集轨迹时发生错误，因此请求关闭轨迹服务");
                // starting was cleared just above, so this stop is not deferred back to itself by
                // the retry in stopTraceService.
                stopTraceService(null);
            }
        });
    }

    /**
     * 停止采集回调
     */
    @Override
    public void onStopGatherCallback(int errorNo, String message) {
        mainHandler.post(() -> {
            // This callback only logs; state changes come solely from the stop-service callback.
            if (errorNo == 0 || 13003 == errorNo || 13002 == errorNo) {
                FLog.i("ReactNative", "停止采集轨迹");
            } else {
                FLog.e("ReactNative", "请求停止采集轨迹时发生错误:" + message);
            }
        });
    }

    /**
     * 停止服务回调
     */
    @Override
    public void onStopTraceCallback(int errorNo, String message) {
        mainHandler.post(() -> {
            // Success resets all four flags, so a later start begins from scratch.
            if (errorNo == 0 || 11002 == errorNo) {
                FLog.i("ReactNative", "鹰眼服务已经关闭");
                starting = false;
                gathering = false;
                stopped = true;
                stopping = false;

                while (stopPromises.size() > 0) {
                    stopPromises.remove(0).resolve(true);
                }

            } else {
                FLog.e("ReactNative", "请求关闭鹰眼服务时发生错误:" + message);
                while (stopPromises.size() > 0) {
                    stopPromises.remove(0).reject("500", message);
                }
                // On failure, stopped stays false, so the next stop request calls the SDK again.
                stopping = false;
            }

        });
    }

    public void queryLatestPoint(String entityName, int serviceId, Promise promise) {
        mainHandler.post(() -> {
            if (!initialized) {
                promise.reject("500", "鹰眼 SDK 还没有初始化");
                return;
            }
            // Each query gets its own callback object, holding its own client and promise, and a
            // new counter value as its tag.
            new LatestPointCallback(this.context.getApplicationContext(), promise).queryLatestPoint(entityName, serviceId, nextRequestId());
        });
    }

    public void queryHistoryPoints(String entityName, int start, int end, int serviceId, Promise promise) {
        mainHandler.post(() -> {
            if (!initialized) {
                promise.reject("500", "鹰眼 SDK 还没有初始化");
                return;
            }
            new HistoryTrackCallback(this.context.getApplicationContext(), promise).queryHistoryTrack(entityName, start, end, serviceId, nextRequestId());
        });
    }


    public void init(Context context, ServiceConfig serviceConfig) {
        mainHandler.post(() -> {
            // The client and lists are built only once. A repeated init refreshes just the context
            // and serviceId, and the intervals in the new config are ignored.
            if (traceClient == null) {
                traceClient = new LBSTraceClient(context.getApplicationContext());
                startPromises = new ArrayList<>();
                stopPromises = new ArrayList<>();

                traceClient.setInterval(serviceConfig.gatherInterval, serviceConfig.packInterval);
                // 设置定位模式
                traceClient.setLocationMode(LocationMode.High_Accuracy);

                traceClient.setLocTimeOffset(30000);
                traceClient.setCacheSize(60);
                traceClient.setOnTraceListener(TraceManager.getInstance());
            }

            this.context = context;
            this.serviceId = serviceConfig.serviceId;
            // This flag is set last in the same runnable, so requests posted afterwards find the
            // client and lists in place; requests that ran earlier were rejected.
            this.initialized = true;
        });
    }


    public void startTrace(String entityName, Promise promise) {
        // The work is posted so that startTraceService always runs on the main thread.
        mainHandler.post(() -> TraceManager.this.startTraceService(entityName, promise));
    }

    public void setInterval(int gatherInterval, int packInterval) {
        mainHandler.post(() -> {
            // Before init, a call to setInterval is dropped without an error.
            if(traceClient != null) {
                traceClient.setInterval(gatherInterval, packInterval);
            }
        });
    }

    public void stopTrace(Promise promise) {
        mainHandler.post(() -> stopTraceService(promise));
    }

    public void queryCacheInfo(String entityName, int serviceId, Promise promise) {
        mainHandler.post(() -> {
            if (!initialized) {
                promise.reject("500", "鹰眼 SDK 还没有初始化");
                return;
            }
            // The stored context is passed as is here, whereas the other queries pass the
            // application context.
            new CacheTrackCallback(context, promise).queryCacheTrack(entityName, serviceId, nextRequestId());
        });
    }

    /**
     * The checks mirror the start path. A pending start defers this call, an already stopped
     * service resolves at once, concurrent stops share one SDK call, and a null promise stops the
     * service without anything to settle.
     */
    private void stopTraceService(Promise promise) {
        if (!initialized) {
            if (promise != null) {
                promise.reject("500", "鹰眼 SDK 还没有初始化");
            }
            return;
        }

        // 还是在开启中，等待一下
        if (starting) {
            FLog.i("ReactNative", "鹰眼服务正在开启，稍后自动重试");
            mainHandler.postDelayed(() -> stopTraceService(promise), 100);
            return;
        }

        // 如果已经停止了，直接返回成功就行了
        if (stopped) {
            FLog.i("ReactNative", "鹰眼服务已经关闭，跳过本次请求");

            if (promise != null) {
                promise.resolve(true);
            }
            return;
        }

        if (promise != null) {
            stopPromises.add(promise);
        }
        if (stopping) {
            FLog.i("ReactNative", "鹰眼服务正在关闭，跳过本次请求");
            return;
        }

        stopping = true;

        FLog.i("ReactNative", "请求关闭鹰眼服务");
        traceClient.stopTrace(trace, null);
    }

    /**
     * The counter starts at 0, so the first request id is 1, and it increments on each query.
     */
    private AtomicInteger requestCounter = new AtomicInteger();

    private int nextRequestId() {
        return requestCounter.incrementAndGet();
    }

    @Override
    public void onPushCallback(byte messageType, PushMessage pushMessage) {

    }

    @Override
    public void onInitBOSCallback(int errorNo, String message) {

    }
}
