/*
 * Three commands share one fetch helper: load and refresh ignore their input and always ask for
 * page 1, while loadMore passes its integer input through as the page number. Each fetch asks
 * RideService for the session driver's rides and parses the JSON reply into Ride objects.
 */
package com.lorrorix.travel.ui.me.travel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrorix.command.ObservableCombiner;
import com.lorrorix.travel.data.model.Ride;
import com.lorrorix.travel.data.restful.RideService;
import com.lorrorix.travel.data.session.UserSession;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;

/** The driver's rides, a page at a time: load and refresh get page 1, loadMore the page it is given. */
public class TravelViewModel {
    /**
     * Page size sent with every request, so all three commands ask for pages of the same length.
     */
    static final int PER_PAGE = 10;

    final ObservableCombiner<Integer, List<Ride>> loadAction;
    final ObservableCombiner<Integer, List<Ride>> refreshAction;
    final ObservableCombiner<Integer, List<Ride>> loadMoreAction;

    @Inject
    TravelViewModel(RideService rideService, UserSession session, Gson gson) {
        loadAction = ObservableCombiner.create(ignored -> rides(rideService, session, gson, 1));
        refreshAction = ObservableCombiner.create(ignored -> rides(rideService, session, gson, 1));
        loadMoreAction = ObservableCombiner.create(page -> rides(rideService, session, gson, page));
    }

    /**
     * The driver id is read from the session on every run rather than captured at construction, so
     * a change of signed-in driver is picked up by the next request.
     */
    private static Observable<List<Ride>> rides(RideService rideService, UserSession session, Gson gson, int page) {
        return rideService.getDriverAllRide(session.driverId(), page, PER_PAGE)
                .map(json -> gson.<List<Ride>>fromJson(json, new TypeToken<List<Ride>>() {}.getType()));
    }
}
