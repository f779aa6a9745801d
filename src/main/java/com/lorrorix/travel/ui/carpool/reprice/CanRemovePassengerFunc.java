/*
 * Asks RepriceActivity.canRemovePassenger about the activity given at construction. The value
 * passed in is ignored, whatever it holds.
 */
package com.lorrorix.travel.ui.carpool.reprice;

import io.reactivex.functions.Function;

/** Whether a passenger may be taken off. */
class CanRemovePassengerFunc implements Function<Object, Boolean> {

  private final RepriceActivity activity;

  CanRemovePassengerFunc(RepriceActivity activity) {
    this.activity = activity;
  }

  @Override
  public Boolean apply(Object count) throws Exception {
    return RepriceActivity.canRemovePassenger(activity);
  }
}
