/*
 * Wraps RepriceActivity.decreasePassengerCount as an Rx function bound to one activity. The input
 * is ignored, and its result is returned unchanged.
 */
package com.lorrorix.travel.ui.carpool.reprice;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/** Takes a passenger off and gives the new count. */
class MinusPassengerFunc implements Function<Object, Observable<Integer>> {

  private final RepriceActivity activity;

  MinusPassengerFunc(RepriceActivity activity) {
    this.activity = activity;
  }

  @Override
  public Observable<Integer> apply(Object input) throws Exception {
    return RepriceActivity.decreasePassengerCount(activity);
  }
}
