package com.lorrorix.travel.data.restful;

import b.b.i_2;

import com.lorrorix.travel.data.model.Freight;

import f.c.a_2;
import f.c.c_2;
import f.c.e_2;
import f.c.f_2;
import f.c.n;
import f.c.o;
import f.c.s;
import f.c.t;

import java.util.HashMap;

public interface FreightService {

    @f_2(a = "freights/{id}")
    i_2<Freight> getFreight(@s(a = "id") long freight_id);

    /**
     * Two overloads share this name: this one has no status filter, while the paged one asks only
     * for completed freights.
     */
    @f_2(a = "drivers/{id}/freights")
    i_2<Freight> getDriverAllFreights(@s(a = "id") long driver_id);

    /**
     * Current means accepted or received; the result is an unparsed String.
     */
    @f_2(a = "drivers/{id}/freights/?q[status_in][]=accepted&q[status_in][]=received")
    i_2<String> getDriverCurrentFreight(@s(a = "id") long driver_id);

    /**
     * page and per_page are added after the status query already fixed in the path.
     */
    @f_2(a = "drivers/{id}/freights/?q[status_in][]=completed")
    i_2<String> getDriverAllFreights(@s(a = "id") long driver_id, @t(a = "page") int page, @t(a = "per_page")int number);

    @e_2
    @o(a = "drivers/{id}/freights/accept")
    i_2<Freight> acceptFreight(@s(a = "id") long driver_id, @c_2(a = "id") long freight_id);

    @o(a = "freights/{id}/receive")
    i_2<Freight> receiveFreight(@s(a = "id") long freight_id,@a_2 HashMap<String,String> param);

    @o(a = "freights/{id}/complete")
    i_2<Freight> completeFreight(@s(a = "id") long freight_id);

    @e_2
    @o(a = "freights/{id}/driver_cancel")
    i_2<Freight> driverCancelFreight(@s(a = "id") long id, @c_2(a = "cancel_reason_id") long cancel_reason_id);

    @e_2
    @o(a = "freights/{id}/reassign")
    i_2<Freight> reassign(@s(a = "id") long id, @c_2(a = "reassign_reason_id") long reassign_reason_id);

    /**
     * The path id is a freight id despite the parameter name ride_id.
     */
    @n(a = "freights/{id}")
    i_2<Freight> updateFreight(@s(a = "id") long ride_id, @a_2 HashMap<String, Object> params);

    /**
     * Filtered to freight_driver reasons; a chosen id feeds driverCancelFreight or reassign.
     */
    @f_2(a = "cancel_reasons?q[cancel_type_eq]=freight_driver")
    i_2<String> getCancelReasonList();

    @f_2(a = "reassign_reasons?q[reassign_type_eq]=freight_driver")
    i_2<String> getReassignReasonList();


}
