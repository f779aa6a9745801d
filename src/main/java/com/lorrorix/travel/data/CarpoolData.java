/*
 * Keeps the driver's carpool state as one snapshot in a BehaviorSubject, replaced whole on each
 * change, so subscribers get the latest work status and order list. The synchronized methods make
 * each read-and-replace atomic among themselves; update also emits the changed order on updates
 * after the new state.
 */
package com.lorrorix.travel.data;

import com.lorrorix.travel.data.model.CarpoolStatus;
import com.lorrorix.travel.data.model.Order;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** The carpool store: the driver's work status and the orders being served; updates tells of each changed order. */
@Singleton
public class CarpoolData {

    /**
     * Starts with no work status and an empty list, so a new subscriber always gets a snapshot.
     */
    public final BehaviorSubject<State> state = BehaviorSubject.createDefault(new State(null, Collections.<Order>emptyList()));
    public final Subject<Order> updates = PublishSubject.<Order>create().toSerialized();

    @Inject
    CarpoolData() {
    }

    public synchronized void setWorkStatus(CarpoolStatus workStatus) {
        state.onNext(new State(workStatus, state.getValue().getOrders()));
    }

    public synchronized void setState(CarpoolStatus workStatus, List<Order> orders) {
        state.onNext(new State(workStatus, orders));
    }

    /** Replaces the order of the same kind and id; a completed or canceled order leaves the list. */
    public synchronized void update(Order order) {
        // Example: list [Ride 7, Freight 7] and a completed Ride 7: the loop swaps in the new Ride
        // 7, the removal drops it, leaving [Freight 7].
        List<Order> orders = new ArrayList<>();
        for (Order old : state.getValue().getOrders()) {
            orders.add(sameOrder(old, order) ? order : old);
        }
        // The new order is already in the list only if it replaced a match; otherwise it is
        // appended at the end.
        if (!orders.contains(order)) orders.add(order);
        if ("completed".equals(order.getStatus()) || "canceled".equals(order.getStatus())) orders.remove(order);
        setState(state.getValue().getWorkStatus(), orders);
        updates.onNext(order);
    }

    public static boolean sameOrder(Order order, Object other) {
        // Needs the exact same runtime class and id, so a Ride and a Freight with equal ids
        // differ; a null other gives false.
        return other instanceof Order && order.getClass() == other.getClass() && order.getId() == ((Order) other).getId();
    }

    public static class State {
        private final CarpoolStatus workStatus;
        private final List<Order> orders;

        State(CarpoolStatus workStatus, List<Order> orders) {
            this.workStatus = workStatus;
            this.orders = orders;
        }

        public CarpoolStatus getWorkStatus() {
            return workStatus;
        }

        public List<Order> getOrders() {
            return orders;
        }
    }
}
