/*
 * Retrofit calls for the signed-in driver: read own info, driver detail, audit state and account,
 * submit or update driver and vehicle details, and patch the driver record.
 */
package com.lorrorix.travel.data.restful;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import com.lorrorix.travel.data.model.Audit;
import com.lorrorix.travel.data.model.DriverDetail;
import com.lorrorix.travel.data.model.Account;
import com.lorrorix.travel.data.model.UserInfo;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

import java.util.HashMap;
import java.util.Map;

public interface UserService {

    /**
     * Needs no id, so it can be called before the driver id is known; the other calls take that id
     * in the path.
     */
    @GET("me")
    Observable<UserInfo> getUserInfo();

    @GET("drivers/{id}")
    Observable<DriverDetail> getDriverDetail(@Path("id")long id);

    /**
     * Submit and update for driver and vehicle details share paths and differ only in method; all
     * four yield a raw ResponseBody.
     */
    @POST("drivers/{id}/driver_detail")
    Observable<ResponseBody> submitDriverDetail(@Path("id")long id, @Body HashMap<String,String> param);

    @POST("drivers/{id}/vehicle_detail")
    Observable<ResponseBody> submitVehicleDetail(@Path("id")long id, @Body HashMap<String,String> param);

    /**
     * Unlike the detail updates, it returns an untyped Map with whatever keys the converter
     * produces.
     */
    @PATCH("drivers/{id}")
    Observable<Map> updateDriverInfo(@Path("id")long id, @Body HashMap<String,String> param);

    @PATCH("drivers/{id}/driver_detail")
    Observable<ResponseBody> updateDriverDetail(@Path("id")long id, @Body HashMap<String,String> param);

    @PATCH("drivers/{id}/vehicle_detail")
    Observable<ResponseBody> updateVehicleDetail(@Path("id")long id, @Body HashMap<String,String> param);

    @GET("drivers/{id}/audit")
    Observable<Audit> audit(@Path("id")long id);

    /**
     * Read-only, like audit; both take the driver id in the path.
     */
    @GET("drivers/{id}/account")
    Observable<Account> getAccount(@Path("id") long id);
}
