/*
 * Turns the shared RxEventBus into typed streams for the work screen. The class is @Singleton, so
 * these streams are built once and shared. Merged streams interleave ride and freight events in
 * arrival order, so subscribers must check the type of each item.
 */
package com.lorrorix.travel.ui.carpool;

import com.lorrorix.travel.data.Eventbus.FreightEvent;
import com.lorrorix.travel.data.Eventbus.RideEvent;
import com.lorrorix.travel.data.model.CarpoolStatus;
import com.lorrorix.travel.util.RxEventBus;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Observable;

/** The pushed events of the work screen, as they arrive on the app's event bus. */
@Singleton
public class CarpoolEvents {

    /** RideEvent.NewRide and FreightEvent.NewFreight. */
    public final Observable<Object> orderEvents;
    /**
     * Work status updates posted to the bus.
     */
    public final Observable<CarpoolStatus> statusEvents;
    /**
     * Every item the bus delivers for RideEvent.class.
     */
    public final Observable<RideEvent> tripEvents;
    /** RideEvent.Reassigned and FreightEvent.Reassigned. */
    public final Observable<Object> reassignEvents;
    /** RideEvent.Canceled and FreightEvent.Canceled. */
    public final Observable<Object> cancelEvents;

    @Inject
    CarpoolEvents(RxEventBus bus) {
        orderEvents = Observable.merge(bus.toObservable(RideEvent.NewRide.class), bus.toObservable(FreightEvent.NewFreight.class));
        statusEvents = bus.toObservable(CarpoolStatus.class);
        tripEvents = bus.toObservable(RideEvent.class);
        reassignEvents = Observable.merge(bus.toObservable(RideEvent.Reassigned.class), bus.toObservable(FreightEvent.Reassigned.class));
        cancelEvents = Observable.merge(bus.toObservable(RideEvent.Canceled.class), bus.toObservable(FreightEvent.Canceled.class));
    }
}
