/*
 * Handles the AMap reverse-geocode result for AddressFetcher. It builds a list of candidate places
 * and passes the one nearest the queried point to the callback. Candidates come from areas of
 * interest if any were returned, otherwise from points of interest, otherwise from the formatted
 * address itself. The coordinates stored at construction are both the distance origin and the
 * position of that last fallback candidate.
 */
package com.jallanex.location;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.util.ArrayList;
import java.util.List;

class RegeocodeSearchListener implements GeocodeSearch.OnGeocodeSearchListener {
    final AddressFetcher fetcher;
    final AddressFetcher.AddressCallback callback;
    final double latitude;
    final double longitude;

    RegeocodeSearchListener(AddressFetcher fetcher, double latitude, double longitude, AddressFetcher.AddressCallback cb) {
        this.fetcher = fetcher;
        this.latitude = latitude;
        this.longitude = longitude;
        this.callback = cb;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int errorCode) {
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            RegeocodeAddress address = result.getRegeocodeAddress();
            List<AoiItem> aoiList = address.getAois();
            List<PoiItem> poiList = address.getPois();
            
            // 匹配附近的aoi和poi
            List<AddressEntry> entries = new ArrayList<>();
            // Areas take priority: when any exist, points of interest are ignored. Each area is
            // represented by its centre point, with distance fixed at 0.
            if (aoiList.size() > 0) {
                for (AoiItem aoi : aoiList) {
                    AddressEntry entry = new AddressEntry();
                    entry.name = aoi.getAoiName();
                    entry.distance = 0;
                    entry.latitude = aoi.getAoiCenterPoint().getLatitude();
                    entry.longitude = aoi.getAoiCenterPoint().getLongitude();
                    entries.add(entry);
                }
            } else if (poiList.size() > 0) {
                for (PoiItem poi: poiList) {
                    AddressEntry entry = new AddressEntry();
                    entry.name = poi.getTitle();
                    entry.distance = poi.getDistance();
                    entry.latitude = poi.getLatLonPoint().getLatitude();
                    entry.longitude = poi.getLatLonPoint().getLongitude();
                    entries.add(entry);
                }
            } else {
                // 从地址信息里找
                AddressEntry entry = new AddressEntry();
                // Removes the province and city names from the formatted address to leave a
                // shorter name. This candidate sits exactly at the queried point.
                entry.name = address.getFormatAddress().replace(address.getProvince(), "").replace(address.getCity(), "");
                entry.distance = 0;
                entry.latitude = this.latitude;
                entry.longitude = this.longitude;
                entries.add(entry);
            }

            // 在一堆地址里找距离这个位置最近的一个
            double shorted = Float.MAX_VALUE;
            AddressEntry nearest = null;
            LatLng p1 = new LatLng(this.latitude, this.longitude);
            for (AddressEntry entry : entries) {
                 LatLng tmp = new LatLng(entry.latitude, entry.longitude);
                 // Distance in meters from this candidate's coordinates to the queried point.
                 double distance = AMapUtils.calculateLineDistance(tmp, p1);
                 // Strict less-than keeps the earlier candidate on a tie. For example, of two
                 // areas both 40 m away, the first is chosen.
                 if (distance < shorted) {
                     shorted = distance;
                     nearest = entry;
                 }
            }

            // The branches above always add at least one entry, so nearest stays null only if no
            // computed distance beat the starting value.
            if (nearest != null) {
                // 通知结果
                callback.onAddress(address, nearest);
            } else {
                callback.onError("获取地理信息失败：" + errorCode);
            }
        } else {
            // Any non-success status is reported with its numeric code appended.
            callback.onError("获取地理信息失败：" + errorCode);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int errorCode) {}
}
