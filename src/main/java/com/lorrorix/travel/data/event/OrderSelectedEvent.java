/*
 * Carries one order in a final public field, set once by the constructor.
 */
package com.lorrorix.travel.data.event;

import com.lorrorix.travel.data.model.Order;

/** The driver picked this order in the serving list. */
public class OrderSelectedEvent {
    public final Order order;

    public OrderSelectedEvent(Order order) {
        this.order = order;
    }
}
