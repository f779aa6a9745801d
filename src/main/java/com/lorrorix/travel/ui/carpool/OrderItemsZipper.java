/*
 * Turns a list of orders and the selected order into adapter items. Each order gets one item, in
 * list order, flagged by whether CarpoolData.sameOrder matches it to the selected one.
 */
package com.lorrorix.travel.ui.carpool;

import com.lorrorix.travel.data.CarpoolData;
import com.lorrorix.travel.data.model.Order;
import com.lorrorix.travel.ui.adapter.OrderItemAdapter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.BiFunction;

/** Makes the list's items from the orders, marking the selected one. */
final class OrderItemsZipper {

    static BiFunction<List<Order>, Order, List<OrderItemAdapter.OrderItem>> create() {
        return (orders, selected) -> {
            List<OrderItemAdapter.OrderItem> items = new ArrayList<>();
            // An empty order list gives an empty item list.
            for (Order order : orders) {
                items.add(new OrderItemAdapter.OrderItem(order, CarpoolData.sameOrder(order, selected)));
            }
            return items;
        };
    }
}
