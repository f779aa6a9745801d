/*
 * Holds the work screen's state and actions around one CarpoolData store. The pause, resume and
 * offline commands call StatusService and write the returned status into the store.
 * locationUploads polls the status and the current orders and replaces the store's state.
 * statusChanges, isPaused and getConfig read the store back, while orders come from OrderManager
 * and pushed events from CarpoolEvents.
 */
package com.lorrorix.travel.ui.carpool;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrorix.command.ObservableCombiner;
import com.lorrorix.travel.data.CarpoolData;
import com.lorrorix.travel.data.model.CarpoolStatus;
import com.lorrorix.travel.data.model.Freight;
import com.lorrorix.travel.data.model.Order;
import com.lorrorix.travel.data.model.Ride;
import com.lorrorix.travel.data.restful.FreightService;
import com.lorrorix.travel.data.restful.RideService;
import com.lorrorix.travel.data.restful.StatusService;
import com.lorrorix.travel.data.session.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** The work screen: work status, the orders being served, the pushed events and the three work actions. */
public class CarpoolViewModel {

    public final CarpoolData store;
    public final CarpoolEvents events;
    public final RideViewModel ride;
    public final Observable<List<Order>> orders;
    /**
     * Each command ignores its input, and the store changes only when the call succeeds, through
     * doOnNext.
     */
    public final ObservableCombiner<Object, CarpoolStatus> pauseAction;
    public final ObservableCombiner<Object, CarpoolStatus> resumeAction;
    public final ObservableCombiner<Object, CarpoolStatus> offlineAction;
    /**
     * Every 30 seconds reports to carpool/status and reloads the current rides and freights into
     * the store, delivered on the main thread. No location source is in this version, so the report
     * carries no position.
     */
    public final Observable<CarpoolStatus> locationUploads;

    @Inject
    CarpoolViewModel(CarpoolData store, CarpoolEvents events, RideViewModel ride, OrderManager orderManager,
                     StatusService statusService, RideService rideService, FreightService freightService,
                     UserSession session, Gson gson) {
        this.store = store;
        this.events = events;
        this.ride = ride;
        orders = orderManager.orderItems();
        // Each call gets its own new, empty map.
        pauseAction = ObservableCombiner.create(ignored ->
                statusService.carpool_stop(new HashMap<>()).doOnNext(store::setWorkStatus));
        resumeAction = ObservableCombiner.create(ignored ->
                statusService.carpool_online(new HashMap<>()).doOnNext(store::setWorkStatus));
        // The reply from carpool_offline is not stored; a fresh carpool_status read supplies the
        // status saved in the store.
        offlineAction = ObservableCombiner.create(ignored -> statusService.carpool_offline()
                .flatMap(done -> statusService.carpool_status(new HashMap<>())).doOnNext(store::setWorkStatus));
        // The first round runs at once, then every 30 seconds, and flatMap starts each round
        // without waiting for the previous one. zip waits for one reply from each of the three
        // calls, and an error in any of them ends the whole stream.
        locationUploads = Observable.interval(0, 30, TimeUnit.SECONDS).flatMap(tick -> Observable.zip(
                statusService.carpool_status(new HashMap<>()),
                rideService.getDriverCurrentRide(session.driverId()),
                freightService.getDriverCurrentFreight(session.driverId()),
                (status, rides, freights) -> {
                    List<Order> current = new ArrayList<>();
                    // Rides are added before freights, so the list keeps that order.
                    current.addAll(gson.<List<Ride>>fromJson(rides, new TypeToken<List<Ride>>() {}.getType()));
                    current.addAll(gson.<List<Freight>>fromJson(freights, new TypeToken<List<Freight>>() {}.getType()));
                    // Status and orders are replaced together in one step.
                    store.setState(status, current);
                    return status;
                })).observeOn(AndroidSchedulers.mainThread());
    }

    public boolean isPaused() {
        CarpoolStatus status = store.state.getValue().getWorkStatus();
        // No status yet counts as not paused.
        return status != null && !status.isReceiving();
    }

    /** The work status as it changes: "online", "stop", "offline". */
    public Observable<String> statusChanges() {
        // Repeats are dropped, so online, online, stop gives online, stop. States without a status
        // emit nothing.
        return store.state.filter(state -> state.getWorkStatus() != null)
                .map(state -> state.getWorkStatus().getStatus()).distinctUntilChanged();
    }

    public Config getConfig() {
        CarpoolStatus status = store.state.getValue().getWorkStatus();
        // Null when no status or no route has been received.
        return new Config(status == null || status.getRoute() == null ? null : status.getRoute().getPhone());
    }

    public static class Config {
        private final String servicePhone;

        Config(String servicePhone) {
            this.servicePhone = servicePhone;
        }

        /** The service phone of the route being served. */
        public String getServicePhone() {
            return servicePhone;
        }
    }
}
