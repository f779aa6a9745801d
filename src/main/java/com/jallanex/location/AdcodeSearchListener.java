/*
 * Turns one AMap reverse-geocode outcome into one AdcodeCallback call: the area code on success,
 * otherwise an error message.
 */
package com.jallanex.location;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

class AdcodeSearchListener implements GeocodeSearch.OnGeocodeSearchListener {
    final AdcodeFetcher fetcher;
    final AdcodeFetcher.AdcodeCallback callback;

    AdcodeSearchListener(AdcodeFetcher fetcher, AdcodeFetcher.AdcodeCallback cb) {
        this.fetcher = fetcher;
        this.callback = cb;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int code) {
        // Any non-success status, such as a network failure, goes to onError with the numeric code
        // appended to the message.
        if (code == AMapException.CODE_AMAP_SUCCESS) {
            String adcode = result.getRegeocodeAddress().getAdCode();
            callback.onSuccess(adcode);
        } else {
            callback.onError("未能获得地理编码：" + code);
        }
    }

    /**
     * AdcodeFetcher only issues reverse queries, so forward-geocode results are ignored.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int code) {}
}
