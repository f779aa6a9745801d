/*
 * Keeps one shared view of the carpool store's orders and the driver's pick. The constructor
 * forwards each changed work status from the store into events. It also copies the order of every
 * OrderSelectedEvent posted on events into selection. selectedOrder then combines the current
 * order list with that pick.
 */
package com.lorrorix.travel.ui.carpool;

import com.lorrorix.travel.data.CarpoolData;
import com.lorrorix.travel.data.event.OrderSelectedEvent;
import com.lorrorix.travel.data.model.Order;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The orders being served and the one the driver picked. events carries the work status (the
 * latest one again to each new subscriber) and the driver's OrderSelectedEvents.
 */
@Singleton
public class OrderManager {

    public final BehaviorSubject<Object> events = BehaviorSubject.create();
    /**
     * Starts with a plain object so that combineLatest in selectedOrder can emit before any pick
     * is made. When no order matches it, the first order is used.
     */
    private final BehaviorSubject<Object> selection = BehaviorSubject.createDefault(new Object());
    private final CarpoolData store;

    @Inject
    OrderManager(CarpoolData store) {
        this.store = store;
        store.state.filter(state -> state.getWorkStatus() != null).map(CarpoolData.State::getWorkStatus)
                .distinctUntilChanged().subscribe(events::onNext);
        events.ofType(OrderSelectedEvent.class).map(event -> event.order).subscribe(selection::onNext);
    }

    public Observable<List<Order>> orderItems() {
        return store.state.map(CarpoolData.State::getOrders);
    }

    /** The picked order while it is served, else the first; nothing while there are no orders. */
    public Observable<Order> selectedOrder() {
        // Empty lists are filtered out, so orders.get(0) below always has an element. Example:
        // with orders [A, B] and B picked, the result is B; if B leaves the list, the result is A.
        return Observable.combineLatest(orderItems().filter(orders -> !orders.isEmpty()), selection, (orders, picked) -> {
            for (Order order : orders) {
                if (CarpoolData.sameOrder(order, picked)) return order;
            }
            return orders.get(0);
        });
    }
}
