/*
 * Retrofit calls for a driver's rides: fetch one ride, fetch the cancel and reassign reason lists,
 * cancel or reassign a ride with a reason id, and list rides filtered by status, with lists
 * returned as raw strings.
 */
package com.lorrorix.travel.data.restful;

import io.reactivex.Observable;

import com.lorrorix.travel.data.model.Ride;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RideService {

    @GET("rides/{id}")
    Observable<Ride> getRide(@Path("id") long id);

    /**
     * Unlike FreightService, this type filter is a non-ASCII literal rather than freight_driver;
     * both reason lists use the same value.
     */
    @GET("cancel_reasons?q[cancel_type_eq]=司机")
    Observable<String> getCancelReasonList();

    @GET("reassign_reasons?q[reassign_type_eq]=司机")
    Observable<String> getReassignReasonList();

    @FormUrlEncoded
    @POST("rides/{id}/driver_cancel")
    Observable<Ride> driverCancelRide(@Path("id") long id, @Field("cancel_reason_id") long cancel_reason_id);

    @FormUrlEncoded
    @POST("rides/{id}/reassign")
    Observable<Ride> reassign(@Path("id") long id, @Field("reassign_reason_id") long reassign_reason_id);

    /**
     * Each q[status_in][] pair adds one allowed status; page and per_page come after the fixed
     * filter.
     */
    @GET("drivers/{id}/rides/?q[status_in][]=completed")
    Observable<String> getDriverAllCompletedRide(@Path("id") long driver_id, @Query("page")int page, @Query("per_page")int number);

    @GET("drivers/{id}/rides/?q[status_in][]=accepted&q[status_in][]=in_progress&q[status_in][]=completed")
    Observable<String> getDriverAllRide(@Path("id") long driver_id, @Query("page")int page, @Query("per_page")int number);

    /**
     * Current rides cover accepted, arrived and in_progress, whereas getDriverAllRide lists
     * accepted, in_progress and completed but not arrived.
     */
    @GET("drivers/{id}/rides/?q[status_in][]=accepted&q[status_in][]=arrived&q[status_in][]=in_progress")
    Observable<String> getDriverCurrentRide(@Path("id") long driver_id);

}
