/*
 * Retrofit calls that move a carpool ride through its steps (accept, progress, arrive, complete),
 * plus payment creation, cash settlement and partial ride updates.
 */
package com.lorrorix.travel.data.restful;

import io.reactivex.Observable;

import com.lorrorix.travel.data.model.Payment;
import com.lorrorix.travel.data.model.Ride;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

import java.util.HashMap;

public interface CarpoolService {
    /**
     * Here the path id is the driver, and the ride goes in a form field.
     */
    @FormUrlEncoded
    @POST("drivers/{id}/rides/accept")
    Observable<Ride> acceptRide(@Path("id") long driver_id, @Field("ride_id") long ride_id);

    @POST("rides/{id}/progress")
    Observable<Ride> progressRide(@Path("id") long ride_id);

    @POST("rides/{id}/arrive")
    Observable<Ride> arriveRide(@Path("id") long ride_id);

    @POST("rides/{id}/complete")
    Observable<Ride> completeRide(@Path("id") long ride_id);

    /**
     * The path id here is a ride id, whereas paidByCash takes a payment id in a form field.
     */
    @POST("rides/{id}/payments")
    Observable<Payment> paymentRide(@Path("id") long ride_id, @Body HashMap<String,String> param);

    @FormUrlEncoded
    @POST("payment_methods/cash/pay")
    Observable<Payment> paidByCash(@Field("payment_id") long payment_id);

    /**
     * PATCH with Object values, so the map can carry non-string values.
     */
    @PATCH("rides/{id}")
    Observable<Ride> updateRide(@Path("id") long ride_id, @Body HashMap<String, Object> params);
}
