/*
 * Passes on the arrival of the saved ride to RepriceActivity.onRideRepriced; the ride object is
 * not read.
 */
package com.lorrorix.travel.ui.carpool.reprice;

import io.reactivex.functions.Consumer;

/** Ends the screen once the ride's new fee is saved. */
class RideRepricedHandler implements Consumer<Object> {

  private final RepriceActivity activity;

  RideRepricedHandler(RepriceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object ride) throws Exception {
    RepriceActivity.onRideRepriced(activity);
  }
}
