/*
 * Sends one cached-track query for an entity to the tracking service and settles a React Native
 * promise with the result. The constructor keeps the promise and builds its own client.
 * queryCacheTrack passes this object as the listener, and onQueryCacheTrackCallback then resolves
 * or rejects that promise.
 */
package com.jallanex.trace;

import android.content.Context;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.api.track.CacheTrackInfo;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.QueryCacheTrackRequest;
import com.baidu.trace.api.track.QueryCacheTrackResponse;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;

import java.util.List;

public class CacheTrackCallback extends OnTrackListener {
    private Promise promise;
    private LBSTraceClient client;

    public CacheTrackCallback(Context context, Promise promise) {
        this.promise = promise;
        client = new LBSTraceClient(context);
    }

    /**
     * The tag is sent as given; TraceManager passes a fresh value from its request counter on each
     * call.
     */
    void queryCacheTrack(String entityName, int serviceId, int tag) {
        QueryCacheTrackRequest request = new QueryCacheTrackRequest();
        request.setServiceId(serviceId);
        request.setEntityName(entityName);
        request.setTag(tag);

        //设置缓存距离信息返回
        request.setQueryCacheDistance(true);
        request.setRadiusThreshold((short) 100);

        client.queryCacheTrack(request, this);
    }

    @Override
    public void onQueryCacheTrackCallback(QueryCacheTrackResponse response) {
        // 请求状态
        if (0 != response.getStatus()) {
            // The numeric status becomes the string rejection code, and the service message serves
            // as both the rejection text and the exception message.
            promise.reject(response.status + "", response.message, new RuntimeException(response.message));
            return;
        }

        List<CacheTrackInfo> result = response.getResult();

        // Only the first cache entry is reported. A null or empty result resolves with null rather
        // than rejecting, so JavaScript must handle a null value.
        if (result != null && result.size() > 0) {
            CacheTrackInfo trackInfo = result.get(0);

            WritableMap map = Arguments.createMap();

            trackInfo.getCacheDistance();

            trackInfo.getStartTime();

            map.putDouble("distance", trackInfo.getCacheDistance());

            // The start time is divided by 1000 and truncated to int, so 12345678 becomes 12345.
            map.putInt("startTime", (int) (trackInfo.getStartTime() / 1000L));

            promise.resolve(map);

        } else {
            promise.resolve(null);
        }
    }
}
