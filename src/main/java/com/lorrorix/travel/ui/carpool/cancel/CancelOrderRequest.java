/*
 * Reads order and reason from the model each time it is applied, not when it is built, so the
 * reason picked last is the one sent.
 */
package com.lorrorix.travel.ui.carpool.cancel;

import com.lorrorix.travel.data.model.Order;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/** Cancels the model's order for the reason picked, as a ride or as a freight. */
class CancelOrderRequest implements Function<Object, Observable<? extends Order>> {

  private final CancelOrderModel model;
  private final boolean isRide;

  CancelOrderRequest(CancelOrderModel model, boolean isRide) {
    this.model = model;
    this.isRide = isRide;
  }

  @Override
  public Observable<? extends Order> apply(Object input) {
    // The flag chosen at construction alone picks the service; the input value is ignored.
    if (isRide) return model.rideService.driverCancelRide(model.order.getId(), model.reason.getId());
    return model.freightService.driverCancelFreight(model.order.getId(), model.reason.getId());
  }
}
