/*
 * Ignores the event and returns the id of the presenter's ride, read at apply time. After
 * RidePaymentEventFilter, that id equals the event's own ride id.
 */
package com.lorrorix.travel.ui.carpool.completed;

import com.lorrorix.travel.data.Eventbus.PaymentEvent;

import io.reactivex.functions.Function;

/** On a payment event of the presenter's ride: that ride's id, to load it again. */
class PaymentEventRideId implements Function<PaymentEvent, Long> {

  private final CompletedPresenter presenter;

  PaymentEventRideId(CompletedPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public Long apply(PaymentEvent event) {
    return presenter.ride.getId();
  }
}
