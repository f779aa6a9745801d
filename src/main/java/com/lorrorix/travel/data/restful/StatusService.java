package com.lorrorix.travel.data.restful;

import b.b.i_2;

import com.lorrorix.travel.data.model.CarpoolStatus;

import f.c.a_2;
import f.c.n;
import f.c.o;
import f.m;

import java.util.HashMap;

public interface StatusService {

    @o(a = "carpool/online")
    i_2<CarpoolStatus> carpool_online(@a_2 HashMap<String, String> param);

    /**
     * Unlike the other calls, it takes no parameters and yields m<Void> rather than a
     * CarpoolStatus.
     */
    @o(a = "carpool/offline")
    i_2<m<Void>> carpool_offline();

    @o(a = "carpool/status")
    i_2<CarpoolStatus> carpool_status(@a_2 HashMap<String, String> param);

    /**
     * The only call here whose map takes Object values; the others take String.
     */
    @n(a = "carpool")
    i_2<CarpoolStatus> carpool_route(@a_2 HashMap<String, Object> param);

    @o(a = "carpool/stop")
    i_2<CarpoolStatus> carpool_stop(@a_2 HashMap<String, String> param);

}
