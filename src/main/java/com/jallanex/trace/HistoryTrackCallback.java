/*
 * Queries an entity's stored track over a time range and resolves a React Native promise with an
 * array of point maps. queryHistoryTrack builds one processed request and passes this object as
 * the listener. onHistoryTrackCallback either rejects on a non-zero status or converts each
 * returned point into a map. Each instance serves exactly one promise and owns its own client.
 */
package com.jallanex.trace;

import android.content.Context;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.SupplementMode;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.CoordType;
import com.baidu.trace.model.ProcessOption;
import com.baidu.trace.model.SortType;
import com.baidu.trace.model.TransportMode;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.List;

public class HistoryTrackCallback extends OnTrackListener {
    private Promise promise;
    private LBSTraceClient client;

    public HistoryTrackCallback(Context context, Promise promise) {
        this.promise = promise;
        client = new LBSTraceClient(context);
    }

    /**
     * 查询历史轨迹
     */
    void queryHistoryTrack(String entityName, int serviceId, int start, int end, int tag) {
        // The request asks for processed points: denoising, vacuating and map matching for
        // driving, with a radius threshold of 100.
        HistoryTrackRequest historyTrackRequest = new HistoryTrackRequest();

        // 轨迹纠偏选项
        ProcessOption processOption = new ProcessOption();
        processOption.setNeedDenoise(true);
        processOption.setNeedVacuate(true);

        processOption.setNeedMapMatch(true);
        processOption.setTransportMode(TransportMode.driving);
        processOption.setRadiusThreshold(100);

        historyTrackRequest.setProcessOption(processOption);

        // Processing is switched on here, so the service applies the option object set above.
        historyTrackRequest.setProcessed(true);

        historyTrackRequest.setEntityName(entityName);
        historyTrackRequest.setServiceId(serviceId);
        historyTrackRequest.setTag(tag);
        historyTrackRequest.setCoordTypeOutput(CoordType.gcj02);
        // 设置轨迹查询起止时间
        historyTrackRequest.setStartTime(start);
        historyTrackRequest.setEndTime(end);

        // 页码
        historyTrackRequest.setPageIndex(1);

        // Supplement mode is set to driving, matching the transport mode in the process option.
        historyTrackRequest.setSupplementMode(SupplementMode.driving);
        // 分页大小
        historyTrackRequest.setPageSize(30);

        // 排序方式
        historyTrackRequest.setSortType(SortType.desc);

        client.queryHistoryTrack(historyTrackRequest, this);
    }

    @Override
    public void onHistoryTrackCallback(HistoryTrackResponse trackResponse) {

        // 请求状态
        if (0 != trackResponse.getStatus()) {
            promise.reject(trackResponse.status + "", trackResponse.message, new RuntimeException(trackResponse.message));
            return;
        }

        List<TrackPoint> points = trackResponse.getTrackPoints();

        WritableArray writableArray = Arguments.createArray();

        // A null point list still resolves, with an empty array, so callers cannot tell "no data"
        // apart from an empty range.
        if (points != null) {
            for (TrackPoint trackPoint : points) {
                WritableMap map = Arguments.createMap();
                map.putDouble("latitude", trackPoint.getLocation().latitude);
                map.putDouble("longitude", trackPoint.getLocation().longitude);
                // The location time is truncated to int before it crosses the bridge.
                map.putInt("loc_time", (int) trackPoint.getLocTime());
                map.putInt("direction", trackPoint.getDirection());
                map.putDouble("height", trackPoint.getHeight());
                map.putDouble("radius", trackPoint.getRadius());
                map.putDouble("speed", trackPoint.getSpeed());
                // locate_mode holds the enum name of the point's coordinate type, not a
                // positioning mode.
                map.putString("locate_mode", trackPoint.getCoordType().name());
                map.putString("create_time", trackPoint.getCreateTime());
                writableArray.pushMap(map);
            }
        }

        promise.resolve(writableArray);

    }
}
