/*
 * Fetches AMap input-tip suggestions for a text query and city and reports them through a
 * TipsCallback. requestTips builds the query and installs a listener, then starts the asynchronous
 * request. The listener passes on the tip list on success, or an error message with the status
 * code otherwise.
 */
package com.jallanex.location;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;

import java.util.List;

public class TipsFetcher {
    private final Context context;

    public TipsFetcher(Context context) {
        this.context = context;
    }

    public void requestTips(String query, String city, TipsCallback callback) {
        InputtipsQuery inputQuery = new InputtipsQuery(query, city);
        Inputtips inputTips = new Inputtips(context.getApplicationContext(), inputQuery);
        inputTips.setInputtipsListener((tipList, errorCode) -> {
            if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                // The tip list is passed on as AMap returned it, with no filtering or conversion
                // here.
                callback.onTips(tipList);
            } else {
                callback.onError("地址信息查询失败：" + errorCode);
            }
        });
        inputTips.requestInputtipsAsyn();
    }


    public interface TipsCallback {
        void onTips(List<Tip> tips);

        void onError(String message);
    }
}
