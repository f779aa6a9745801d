package com.lorrorix.travel.data.restful;

import b.b.i_2;

import com.lorrorix.travel.data.model.Ride;

import f.c.c_2;
import f.c.e_2;
import f.c.f_2;
import f.c.o;
import f.c.s;
import f.c.t;

public interface RideService {

    @f_2(a = "rides/{id}")
    i_2<Ride> getRide(@s(a = "id") long id);

    /**
     * Cancel and reassign reasons are filtered by the literal type value 司机 in the path.
     */
    @f_2(a = "cancel_reasons?q[cancel_type_eq]=司机")
    i_2<String> getCancelReasonList();

    @f_2(a = "reassign_reasons?q[reassign_type_eq]=司机")
    i_2<String> getReassignReasonList();

    @e_2
    @o(a = "rides/{id}/driver_cancel")
    i_2<Ride> driverCancelRide(@s(a = "id") long id, @c_2(a = "cancel_reason_id") long cancel_reason_id);

    @e_2
    @o(a = "rides/{id}/reassign")
    i_2<Ride> reassign(@s(a = "id") long id, @c_2(a = "reassign_reason_id") long reassign_reason_id);

    /**
     * Completed rides only, paged by page and per_page.
     */
    @f_2(a = "drivers/{id}/rides/?q[status_in][]=completed")
    i_2<String> getDriverAllCompletedRide(@s(a = "id") long driver_id, @t(a = "page")int page, @t(a = "per_page")int number);

    /**
     * This history list covers accepted, in_progress and completed but not arrived, so a ride
     * sitting in arrived is left out.
     */
    @f_2(a = "drivers/{id}/rides/?q[status_in][]=accepted&q[status_in][]=in_progress&q[status_in][]=completed")
    i_2<String> getDriverAllRide(@s(a = "id") long driver_id, @t(a = "page")int page, @t(a = "per_page")int number);

    /**
     * Current rides include arrived but exclude completed; the result is an unparsed String.
     */
    @f_2(a = "drivers/{id}/rides/?q[status_in][]=accepted&q[status_in][]=arrived&q[status_in][]=in_progress")
    i_2<String> getDriverCurrentRide(@s(a = "id") long driver_id);

}
