/*
 * Retrofit calls that set a driver's carpool state: go online or offline, post status, patch the
 * route and stop. All of them except offline send a map body.
 */
package com.lorrorix.travel.data.restful;

import io.reactivex.Observable;

import com.lorrorix.travel.data.model.CarpoolStatus;

import retrofit2.http.Body;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.Response;

import java.util.HashMap;

public interface StatusService {

    @POST("carpool/online")
    Observable<CarpoolStatus> carpool_online(@Body HashMap<String, String> param);

    /**
     * Unlike the other calls, it takes no parameters and yields Response<Void> rather than a
     * CarpoolStatus.
     */
    @POST("carpool/offline")
    Observable<Response<Void>> carpool_offline();

    @POST("carpool/status")
    Observable<CarpoolStatus> carpool_status(@Body HashMap<String, String> param);

    /**
     * Only the route update is a PATCH and takes Object values, so non-string entries can be sent.
     */
    @PATCH("carpool")
    Observable<CarpoolStatus> carpool_route(@Body HashMap<String, Object> param);

    @POST("carpool/stop")
    Observable<CarpoolStatus> carpool_stop(@Body HashMap<String, String> param);

}
