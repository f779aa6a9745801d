/*
 * Reverse-geocodes a point to a full address with AMap GeocodeSearch and reports it through an
 * AddressCallback, together with one chosen nearby place. The coordinates go to
 * RegeocodeSearchListener as well as to the query, so the listener can rank candidates by their
 * distance from the original point.
 */
package com.jallanex.location;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;

public class AddressFetcher {
    private final Context context;

    public AddressFetcher(Context context) {
        this.context = context;
    }

    public void fetchAddress(double latitude, double longitude, AddressCallback callback) {
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latitude, longitude), 200, "autonavi");
        GeocodeSearch geocoder = new GeocodeSearch(context.getApplicationContext());

        geocoder.setOnGeocodeSearchListener(new RegeocodeSearchListener(this, latitude, longitude, callback));

        geocoder.getFromLocationAsyn(query);
    }


    public interface AddressCallback {
        void onAddress(RegeocodeAddress address, AddressEntry entry);

        void onError(String message);
    }
}
