/*
 * Three commands share one fetch helper: load and refresh ignore their input and always ask for
 * page 1, while loadMore passes its integer input through as the page number. Each fetch asks
 * FreightService for the session driver's freights and parses the JSON reply into Freight objects.
 */
package com.lorrorix.travel.ui.me.freight;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrorix.command.ObservableCombiner;
import com.lorrorix.travel.data.model.Freight;
import com.lorrorix.travel.data.restful.FreightService;
import com.lorrorix.travel.data.session.UserSession;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;

/** The driver's completed freights, a page at a time: load and refresh get page 1, loadMore the page it is given. */
public class FreightOrderPresenter {
    /**
     * Page size sent with every request, so all three commands ask for pages of the same length.
     */
    static final int PER_PAGE = 10;

    final ObservableCombiner<Integer, List<Freight>> loadAction;
    final ObservableCombiner<Integer, List<Freight>> refreshAction;
    final ObservableCombiner<Integer, List<Freight>> loadMoreAction;

    @Inject
    FreightOrderPresenter(FreightService freightService, UserSession session, Gson gson) {
        loadAction = ObservableCombiner.create(ignored -> freights(freightService, session, gson, 1));
        refreshAction = ObservableCombiner.create(ignored -> freights(freightService, session, gson, 1));
        // The input is unboxed into the int parameter, so the caller supplies the next page
        // number, for example 2 after the first page.
        loadMoreAction = ObservableCombiner.create(page -> freights(freightService, session, gson, page));
    }

    /**
     * The driver id is read from the session on every run rather than captured at construction, so
     * a change of signed-in driver is picked up by the next request.
     */
    private static Observable<List<Freight>> freights(FreightService freightService, UserSession session, Gson gson, int page) {
        return freightService.getDriverAllFreights(session.driverId(), page, PER_PAGE)
                .map(json -> gson.<List<Freight>>fromJson(json, new TypeToken<List<Freight>>() {}.getType()));
    }
}
