/*
 * Ignores the payment itself. The template's %s is filled with the phone tail of the passenger on
 * the view model's ride, which must be set.
 */
package com.lorrorix.travel.ui.carpool.payment;

import com.lorrorix.travel.data.model.Payment;

import io.reactivex.functions.Function;

/** Tells of a payment asked of the ride's passenger. */
class PaymentRequestMessage implements Function<Payment, String> {

  private final PaymentViewModel viewModel;

  PaymentRequestMessage(PaymentViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public String apply(Payment payment) {
    return String.format("已向尾号%s的乘客发起收款", viewModel.ride.getPassenger().getPhoneTail());
  }
}
