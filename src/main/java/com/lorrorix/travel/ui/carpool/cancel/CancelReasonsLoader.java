/*
 * Picks the ride or freight reason list by the flag given at construction, and ignores its input.
 */
package com.lorrorix.travel.ui.carpool.cancel;

import com.lorrorix.travel.data.model.Reason;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

/** Loads the driver's cancel reasons for a ride or for a freight. */
class CancelReasonsLoader implements Function<Object, Observable<List<Reason>>> {

  private final CancelOrderModel model;
  private final boolean isRide;

  CancelReasonsLoader(CancelOrderModel model, boolean isRide) {
    this.model = model;
    this.isRide = isRide;
  }

  @Override
  public Observable<List<Reason>> apply(Object input) {
    // The service's reply is parsed into a list of reasons with the model's gson, using
    // Reason.LIST as the target type.
    return (isRide ? model.rideService.getCancelReasonList() : model.freightService.getCancelReasonList())
        .map(json -> model.gson.<List<Reason>>fromJson(json, Reason.LIST));
  }
}
