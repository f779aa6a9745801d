/*
 * Route lookups: one route by id and direction, every route as a raw string, and a search whose
 * query keys and values come from the caller's map.
 */
package com.lorrorix.travel.data.restful;

import io.reactivex.Observable;

import com.lorrorix.travel.data.model.Route;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.Map;

public interface RouteService {
    @GET("routes/{id}")
    Observable<Route> findRoute(@Path("id") int id,
                              @Query("direction") String direction);

    @GET("routes")
    Observable<String> getAllRoutes();

    @GET("routes/search")
    Observable<String> searchRoute(@QueryMap Map<String, String> options);
}
