/*
 * Bundles the main screen's route objects, which all share the status service and the carpool
 * store. Going online and reading the work state both write the server's answer into the store
 * with setWorkStatus. RouteState exposes its command's loading state and errors. RemoteRoutes
 * hands back the store's state after its read.
 */
package com.lorrorix.travel.ui.main;

import android.location.Location;

import com.lorrorix.command.ObservableCombiner;
import com.lorrorix.travel.data.CarpoolData;
import com.lorrorix.travel.data.model.CarpoolStatus;
import com.lorrorix.travel.data.model.Route;
import com.lorrorix.travel.data.restful.StatusService;
import com.lorrorix.travel.util.error.ErrorCallback;

import java.util.HashMap;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The main screen: the route the driver chose, going online with it, and the driver's current work
 * state from the server.
 */
public class MainViewModel {

    public final RouteSelection routeSelection = new RouteSelection();
    public final RouteState routeState;
    public final RouteRepository routeRepository;

    @Inject
    MainViewModel(StatusService statusService, CarpoolData store) {
        routeState = new RouteState(statusService, store);
        routeRepository = new RouteRepository(new RemoteRoutes(statusService, store));
    }

    /** The route last chosen in the route picker. */
    public static class RouteSelection {
        private Route route;

        public void setRoute(Route route) {
            this.route = route;
        }
    }

    /** Goes online with a chosen route; the work status lands in the carpool store. */
    public static class RouteState {
        private final ObservableCombiner<Route, CarpoolStatus> online;

        RouteState(StatusService statusService, CarpoolData store) {
            online = ObservableCombiner.create(route -> {
                HashMap<String, String> param = new HashMap<>();
                // The route's id is sent as a string parameter, so the route must not be null.
                param.put("route_id", String.valueOf(route.getId()));
                return statusService.carpool_online(param).doOnNext(store::setWorkStatus);
            });
        }

        public void setRoute(Route route) {
            // Runs the online command. Progress and failures come out through observeLoading and
            // observeErrors, not from this call.
            online.execute(route);
        }

        public Observable<Boolean> observeLoading() {
            return online.executing();
        }

        public Observable<Throwable> observeErrors() {
            return online.errors();
        }
    }

    /**
     * Only holds the RemoteRoutes built in MainViewModel's constructor.
     */
    public static class RouteRepository {
        public final RemoteRoutes remoteRoutes;

        RouteRepository(RemoteRoutes remoteRoutes) {
            this.remoteRoutes = remoteRoutes;
        }
    }

    /** The driver's work state: read from the server (a failed read shows its toast), then as it changes in the carpool store. */
    public static class RemoteRoutes {
        private final StatusService statusService;
        private final CarpoolData store;

        RemoteRoutes(StatusService statusService, CarpoolData store) {
            this.statusService = statusService;
            this.store = store;
        }

        public Observable<CarpoolData.State> fetchRoutes(Location location) {
            HashMap<String, String> param = new HashMap<>();
            // Without a location, the request is sent with no coordinates at all.
            if (location != null) {
                param.put("latitude", String.valueOf(location.getLatitude()));
                param.put("longitude", String.valueOf(location.getLongitude()));
            }
            // The fetched status goes to the store and is then dropped. Errors are moved to the
            // main thread before ErrorCallback gets them, then swallowed. The returned stream
            // therefore always continues with store.state, whether the read worked or not.
            return statusService.carpool_status(param).doOnNext(store::setWorkStatus).ignoreElements()
                    .observeOn(AndroidSchedulers.mainThread()).doOnError(new ErrorCallback()).onErrorComplete()
                    .andThen(store.state);
        }
    }
}
