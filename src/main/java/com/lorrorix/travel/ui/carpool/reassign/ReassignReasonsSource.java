/*
 * Chooses the ride or freight reason list by the flag fixed at construction, and ignores its
 * input.
 */
package com.lorrorix.travel.ui.carpool.reassign;

import com.lorrorix.travel.data.model.Reason;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

/** Loads the driver's reassign reasons for a ride or for a freight. */
class ReassignReasonsSource implements Function<Object, Observable<List<Reason>>> {

  private final ReassignViewModel viewModel;
  private final boolean isRide;

  ReassignReasonsSource(ReassignViewModel viewModel, boolean isRide) {
    this.viewModel = viewModel;
    this.isRide = isRide;
  }

  @Override
  public Observable<List<Reason>> apply(Object input) {
    // The reply is parsed into reasons with the view model's gson, using Reason.LIST as the target
    // type.
    return (isRide ? viewModel.rideService.getReassignReasonList() : viewModel.freightService.getReassignReasonList())
        .map(json -> viewModel.gson.<List<Reason>>fromJson(json, Reason.LIST));
  }
}
