/*
 * Wraps RepriceActivity.increasePassengerCount as an Rx function bound to one activity. The input
 * is ignored, and the activity's result is returned as is.
 */
package com.lorrorix.travel.ui.carpool.reprice;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/** Adds a passenger and gives the new count. */
class AddPassengerFunc implements Function<Object, Observable<Integer>> {

  private final RepriceActivity activity;

  AddPassengerFunc(RepriceActivity activity) {
    this.activity = activity;
  }

  @Override
  public Observable<Integer> apply(Object input) throws Exception {
    return RepriceActivity.increasePassengerCount(activity);
  }
}
