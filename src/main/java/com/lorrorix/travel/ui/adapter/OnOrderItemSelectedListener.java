/*
 * Callback that OrderItemAdapter passes to both its ride and freight delegates, receiving the
 * OrderItem that was picked.
 */
package com.lorrorix.travel.ui.adapter;

public interface OnOrderItemSelectedListener {
    void onOrderItemSelected(OrderItemAdapter.OrderItem item);
}
