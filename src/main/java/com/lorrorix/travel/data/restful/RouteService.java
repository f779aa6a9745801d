package com.lorrorix.travel.data.restful;

import b.b.i_2;

import com.lorrorix.travel.data.model.Route;

import f.c.f_2;
import f.c.s;
import f.c.t;
import f.c.u;

import java.util.Map;

public interface RouteService {
    /**
     * This route id is an int, while ride and freight ids elsewhere are long; direction is sent
     * along with it.
     */
    @f_2(a = "routes/{id}")
    i_2<Route> findRoute(@s(a = "id") int id,
                              @t(a = "direction") String direction);

    @f_2(a = "routes")
    i_2<String> getAllRoutes();

    /**
     * The options map supplies the search criteria; the result is an unparsed String.
     */
    @f_2(a = "routes/search")
    i_2<String> searchRoute(@u Map<String, String> options);
}
