package com.lorrorix.travel.data.restful;

import b.b.i_2;

import com.lorrorix.travel.data.model.Payment;
import com.lorrorix.travel.data.model.Ride;

import f.c.a_2;
import f.c.c_2;
import f.c.e_2;
import f.c.n;
import f.c.o;
import f.c.s;

import java.util.HashMap;

public interface CarpoolService {
    /**
     * Here the path id is the driver's and ride_id names the ride; every other ride call puts the
     * ride id in the path.
     */
    @e_2
    @o(a = "drivers/{id}/rides/accept")
    i_2<Ride> acceptRide(@s(a = "id") long id, @c_2(a = "ride_id") long ride_id);

    @o(a = "rides/{id}/progress")
    i_2<Ride> progressRide(@s(a = "id") long ride_id);

    @o(a = "rides/{id}/arrive")
    i_2<Ride> arriveRide(@s(a = "id") long ride_id);

    @o(a = "rides/{id}/complete")
    i_2<Ride> completeRide(@s(a = "id") long ride_id);

    @o(a = "rides/{id}/payments")
    i_2<Payment> paymentRide(@s(a = "id") long ride_id, @a_2 HashMap<String,String> param);

    @e_2
    @o(a = "payment_methods/cash/pay")
    i_2<Payment> paidByCash(@c_2(a = "payment_id") long payment_id);

    /**
     * Values are Objects, so non-string values can be passed.
     */
    @n(a = "rides/{id}")
    i_2<Ride> updateRide(@s(a = "id") long ride_id, @a_2 HashMap<String, Object> params);
}
