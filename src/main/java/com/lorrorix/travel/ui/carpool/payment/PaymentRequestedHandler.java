/*
 * Consumer for the payment request's message: shows it as a toast first, then finishes the
 * activity given at construction.
 */
package com.lorrorix.travel.ui.carpool.payment;

import com.lorrorix.travel.util.UiUtils;

import io.reactivex.functions.Consumer;

/** Shows the driver the payment request's result and closes the screen, which ends the loading. */
class PaymentRequestedHandler implements Consumer<String> {

  private final PaymentActivity activity;

  PaymentRequestedHandler(PaymentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(String message) {
    UiUtils.showToast(message);
    activity.finish();
  }
}
