/*
 * Acts on the ride the driver picked in OrderManager. actions reads that ride, sends its next step
 * to the carpool service and writes the answer into the store. updates passes on every ride the
 * store reports.
 */
package com.lorrorix.travel.ui.carpool;

import com.lorrorix.command.ObservableCombiner;
import com.lorrorix.travel.data.CarpoolData;
import com.lorrorix.travel.data.model.Ride;
import com.lorrorix.travel.data.restful.CarpoolService;

import javax.inject.Inject;

import io.reactivex.Observable;

public class RideViewModel {

    private final OrderManager orderManager;
    /** Advances the picked ride: an accepted ride starts (passenger aboard), a ride in progress completes. */
    public final ObservableCombiner<Object, Ride> actions;
    /** Every ride that an action changed. */
    public final Observable<Ride> updates;

    @Inject
    RideViewModel(OrderManager orderManager, CarpoolService carpoolService, CarpoolData store) {
        this.orderManager = orderManager;
        actions = ObservableCombiner.create(ignored -> {
            // Takes the ride synchronously from rideData at the moment the action runs, so the
            // step always follows the current pick.
            Ride ride = rideData().blockingFirst();
            // Only "in_progress" completes the ride; any other status, such as accepted, goes to
            // progressRide.
            Observable<Ride> next = "in_progress".equals(ride.getStatus())
                    ? carpoolService.completeRide(ride.getId()) : carpoolService.progressRide(ride.getId());
            return next.doOnNext(store::update);
        });
        updates = store.updates.ofType(Ride.class);
    }

    /** The picked order while it is a ride. */
    public Observable<Ride> rideData() {
        return orderManager.selectedOrder().ofType(Ride.class);
    }
}
