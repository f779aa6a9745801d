/*
 * Reads order and selectedReason from the view model each time it is applied, so both must be set
 * before it runs.
 */
package com.lorrorix.travel.ui.carpool.reassign;

import com.lorrorix.travel.data.model.Order;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/** Reassigns the view model's order for the reason picked, as a ride or as a freight. */
class ReassignOrderSource implements Function<Object, Observable<? extends Order>> {

  private final ReassignViewModel viewModel;
  private final boolean isRide;

  ReassignOrderSource(ReassignViewModel viewModel, boolean isRide) {
    this.viewModel = viewModel;
    this.isRide = isRide;
  }

  @Override
  public Observable<? extends Order> apply(Object input) {
    long id = viewModel.order.getId();
    // The flag fixed at construction alone picks ride or freight; the input is ignored.
    if (isRide) return viewModel.rideService.reassign(id, viewModel.selectedReason.getId());
    return viewModel.freightService.reassign(id, viewModel.selectedReason.getId());
  }
}
