package com.lorrorix.travel.data.restful;

import b.b.i_2;

import c.ac;

import com.lorrorix.travel.data.model.Audit;
import com.lorrorix.travel.data.model.DriverDetail;
import com.lorrorix.travel.data.model.Account;
import com.lorrorix.travel.data.model.UserInfo;

import f.c.a_2;
import f.c.f_2;
import f.c.n;
import f.c.o;
import f.c.s;

import java.util.HashMap;
import java.util.Map;

public interface UserService {

    @f_2(a = "me")
    i_2<UserInfo> getUserInfo();

    /**
     * Reads drivers/{id}, while submit and update use the driver_detail and vehicle_detail
     * subpaths.
     */
    @f_2(a = "drivers/{id}")
    i_2<DriverDetail> getDriverDetail(@s(a = "id")long id);

    /**
     * Submit and update for driver and vehicle details share paths and differ only in method; all
     * four yield a raw ac.
     */
    @o(a = "drivers/{id}/driver_detail")
    i_2<ac> submitDriverDetail(@s(a = "id")long id, @a_2 HashMap<String,String> param);

    @o(a = "drivers/{id}/vehicle_detail")
    i_2<ac> submitVehicleDetail(@s(a = "id")long id, @a_2 HashMap<String,String> param);

    /**
     * Yields an untyped Map rather than a model class.
     */
    @n(a = "drivers/{id}")
    i_2<Map> updateDriverInfo(@s(a = "id")long id, @a_2 HashMap<String,String> param);

    @n(a = "drivers/{id}/driver_detail")
    i_2<ac> updateDriverDetail(@s(a = "id")long id, @a_2 HashMap<String,String> param);

    @n(a = "drivers/{id}/vehicle_detail")
    i_2<ac> updateVehicleDetail(@s(a = "id")long id, @a_2 HashMap<String,String> param);

    /**
     * Audit state for the driver given by id.
     */
    @f_2(a = "drivers/{id}/audit")
    i_2<Audit> audit(@s(a = "id")long id);

    @f_2(a = "drivers/{id}/account")
    i_2<Account> getAccount(@s(a = "id") long id);
}
