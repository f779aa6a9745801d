/*
 * Sorts items with rides first, then by id within each kind. For example, ride 7, freight 2, ride
 * 3 sort as ride 3, ride 7, freight 2.
 */
package com.lorrorix.travel.ui.adapter;

import com.lorrorix.travel.data.model.Ride;

import java.util.Comparator;

/** Rides before freights, each kind by id. */
public final class OrderItemComparator {

    public static Comparator<OrderItemAdapter.OrderItem> create() {
        return (left, right) -> {
            boolean leftRide = left.order instanceof Ride;
            if (leftRide != right.order instanceof Ride) return leftRide ? -1 : 1;
            // Long.compare avoids the overflow that subtracting ids could give.
            return Long.compare(left.order.getId(), right.order.getId());
        };
    }
}
