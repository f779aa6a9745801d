/*
 * Builds a command that ignores its input; each run asks RouteService for all routes and parses
 * the JSON reply with Gson into a list of Route.
 */
package com.lorrorix.travel.ui.main.route;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrorix.command.ObservableCombiner;
import com.lorrorix.travel.data.model.Route;
import com.lorrorix.travel.data.restful.RouteService;

import java.util.List;

import javax.inject.Inject;

/** Loads every route the driver may listen on. */
public class RouteLoader {

    public final ObservableCombiner<Object, List<Route>> loadAction;

    @Inject
    RouteLoader(RouteService routeService, Gson gson) {
        // The anonymous TypeToken keeps the List<Route> generic type at runtime, which Gson needs
        // in order to build Route objects rather than plain maps.
        loadAction = ObservableCombiner.create(ignored -> routeService.getAllRoutes()
                .map(json -> gson.<List<Route>>fromJson(json, new TypeToken<List<Route>>() {}.getType())));
    }
}
