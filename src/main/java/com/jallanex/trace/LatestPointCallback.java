/*
 * Fetches the latest known point of an entity and settles a React Native promise with it.
 * queryLatestPoint sends a map-matched driving request that asks for output in gcj02 coordinates.
 * onLatestPointCallback rejects on a bad status, on a missing point or on a point that lies near
 * zero latitude and longitude, and otherwise resolves with one point map. The static zero checks
 * treat near-origin coordinates as empty data.
 */
package com.jallanex.trace;

import android.content.Context;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.api.track.LatestPointRequest;
import com.baidu.trace.api.track.LatestPointResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.model.CoordType;
import com.baidu.trace.model.Point;
import com.baidu.trace.model.ProcessOption;
import com.baidu.trace.model.TransportMode;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;

public class LatestPointCallback extends OnTrackListener {
    private Promise promise;
    private LBSTraceClient client;

    public LatestPointCallback(Context context, Promise promise) {
        this.promise = promise;
        client = new LBSTraceClient(context);
    }

    /**
     * Both coordinates must fall within 0.01 of zero. For example, (0.005, -0.009) counts as zero,
     * while (0.005, 0.02) does not.
     */
    public static boolean isZeroLocation(double latitude, double longitude) {
        return isZero(latitude) && isZero(longitude);
    }

    public static boolean isZero(double loc) {
        return Math.abs(loc - 0.0) < 0.01;
    }

    @Override
    public void onLatestPointCallback(LatestPointResponse response) {
        // 请求状态
        if (0 != response.status) {
            promise.reject(response.status + "", response.message, new RuntimeException(response.message));
            return;
        }

        Point point = response.getLatestPoint();

        // Unlike the cache query, a missing or near-origin point rejects with code "500" instead
        // of resolving with null.
        if (point != null && !LatestPointCallback.isZeroLocation(point.getLocation().getLatitude(),
                point.getLocation().getLongitude())) {
            WritableMap writableMap = Arguments.createMap();
            writableMap.putDouble("latitude", point.getLocation().latitude);
            writableMap.putDouble("longitude", point.getLocation().longitude);
            // The location time is truncated to int, in the same way as in the history query.
            writableMap.putInt("loc_time", (int) point.getLocTime());
            writableMap.putInt("direction", point.getDirection());
            writableMap.putDouble("height", point.getHeight());
            writableMap.putDouble("radius", point.getRadius());
            writableMap.putDouble("speed", point.getSpeed());
            writableMap.putString("locate_mode", point.getCoordType().name());

            promise.resolve(writableMap);
        } else {
            promise.reject("500", "实时位置没有数据", new RuntimeException("实时位置没有数据"));
        }
    }

    /**
     * The process option here sets no vacuating and no processed flag, unlike the history request.
     * The tag comes from TraceManager's request counter.
     */
    void queryLatestPoint(String entityName, int serviceId, int tag) {
        LatestPointRequest latestPointRequest = new LatestPointRequest();

        ProcessOption processOption = new ProcessOption();
        processOption.setTransportMode(TransportMode.driving);
        processOption.setNeedDenoise(true);
        processOption.setNeedMapMatch(true);
        processOption.setRadiusThreshold(100);
        latestPointRequest.setProcessOption(processOption);

        latestPointRequest.setEntityName(entityName);
        latestPointRequest.setServiceId(serviceId);
        latestPointRequest.setTag(tag);
        latestPointRequest.setCoordTypeOutput(CoordType.gcj02);

        client.queryLatestPoint(latestPointRequest, this);
    }
}
