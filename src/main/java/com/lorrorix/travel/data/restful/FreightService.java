/*
 * Retrofit calls for a driver's freight orders: fetch one or all of them, list current or
 * completed ones, move a freight through accept, receive and complete, cancel or reassign it with
 * a reason id, patch it, and fetch the cancel and reassign reason lists.
 */
package com.lorrorix.travel.data.restful;

import io.reactivex.Observable;

import com.lorrorix.travel.data.model.Freight;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.HashMap;

public interface FreightService {

    @GET("freights/{id}")
    Observable<Freight> getFreight(@Path("id") long freight_id);

    /**
     * getDriverAllFreights is overloaded: this form returns a Freight, while the paged form
     * filters to completed freights and returns the raw string body.
     */
    @GET("drivers/{id}/freights")
    Observable<Freight> getDriverAllFreights(@Path("id") long driver_id);

    /**
     * The status filter is fixed in the path, so only accepted and received freights are
     * requested, and the reply is left as a raw string.
     */
    @GET("drivers/{id}/freights/?q[status_in][]=accepted&q[status_in][]=received")
    Observable<String> getDriverCurrentFreight(@Path("id") long driver_id);

    /**
     * page and per_page are added after the fixed completed filter, so paging applies only to
     * completed freights.
     */
    @GET("drivers/{id}/freights/?q[status_in][]=completed")
    Observable<String> getDriverAllFreights(@Path("id") long driver_id, @Query("page") int page, @Query("per_page")int number);

    /**
     * As with rides, the path id is the driver, and the freight id goes in a form field, here
     * named id.
     */
    @FormUrlEncoded
    @POST("drivers/{id}/freights/accept")
    Observable<Freight> acceptFreight(@Path("id") long driver_id, @Field("id") long freight_id);

    @POST("freights/{id}/receive")
    Observable<Freight> receiveFreight(@Path("id") long freight_id,@Body HashMap<String,String> param);

    @POST("freights/{id}/complete")
    Observable<Freight> completeFreight(@Path("id") long freight_id);

    /**
     * Cancel and reassign send only a numeric reason id as a form field, not reason text.
     */
    @FormUrlEncoded
    @POST("freights/{id}/driver_cancel")
    Observable<Freight> driverCancelFreight(@Path("id") long id, @Field("cancel_reason_id") long cancel_reason_id);

    @FormUrlEncoded
    @POST("freights/{id}/reassign")
    Observable<Freight> reassign(@Path("id") long id, @Field("reassign_reason_id") long reassign_reason_id);

    /**
     * The path id is a freight id.
     */
    @PATCH("freights/{id}")
    Observable<Freight> updateFreight(@Path("id") long freight_id, @Body HashMap<String, Object> params);

    /**
     * Both reason lists use the fixed freight_driver type filter and come back unparsed as
     * strings.
     */
    @GET("cancel_reasons?q[cancel_type_eq]=freight_driver")
    Observable<String> getCancelReasonList();

    @GET("reassign_reasons?q[reassign_type_eq]=freight_driver")
    Observable<String> getReassignReasonList();


}
