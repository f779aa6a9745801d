/*
 * Asks RepriceActivity.canAddPassenger about the activity given at construction. The value passed
 * in is ignored, whatever it holds.
 */
package com.lorrorix.travel.ui.carpool.reprice;

import io.reactivex.functions.Function;

/** Whether another passenger may be added. */
class CanAddPassengerFunc implements Function<Object, Boolean> {

  private final RepriceActivity activity;

  CanAddPassengerFunc(RepriceActivity activity) {
    this.activity = activity;
  }

  @Override
  public Boolean apply(Object count) throws Exception {
    return RepriceActivity.canAddPassenger(activity);
  }
}
