/*
 * Exposes the shared singleton OrderManager to whoever injects this model.
 */
package com.lorrorix.travel.ui.carpool;

import javax.inject.Inject;

public class ServingModel {

    public final OrderManager orderManager;

    @Inject
    ServingModel(OrderManager orderManager) {
        this.orderManager = orderManager;
    }
}
