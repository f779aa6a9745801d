/*
 * Looks up only the administrative area code for a latitude/longitude pair using AMap reverse
 * geocoding. Each call builds its own query and searcher, then hands the result to an
 * AdcodeSearchListener that calls the AdcodeCallback.
 */
package com.jallanex.location;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;

public class AdcodeFetcher {
    private final Context context;

    public AdcodeFetcher(Context context) {
        this.context = context;
    }

    public void fetchAdcode(double latitude, double longitude, AdcodeCallback callback) {
        // The 200 is the search radius around the point; "autonavi" names the input coordinate
        // system.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latitude, longitude), 200, "autonavi");
        GeocodeSearch geocoder = new GeocodeSearch(context.getApplicationContext());

        geocoder.setOnGeocodeSearchListener(new AdcodeSearchListener(this, callback));

        geocoder.getFromLocationAsyn(query);
    }


    public interface AdcodeCallback {
        void onSuccess(String adcode);

        void onError(String message);
    }
}
