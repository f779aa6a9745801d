/*
 * Passes on the arrival of the saved freight to RepriceActivity.onFreightRepriced for its
 * activity; the freight object itself is not read.
 */
package com.lorrorix.travel.ui.carpool.reprice;

import io.reactivex.functions.Consumer;

/** Ends the screen once the freight's new fee is saved. */
class FreightRepricedHandler implements Consumer<Object> {

  private final RepriceActivity activity;

  FreightRepricedHandler(RepriceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object freight) throws Exception {
    RepriceActivity.onFreightRepriced(activity);
  }
}
