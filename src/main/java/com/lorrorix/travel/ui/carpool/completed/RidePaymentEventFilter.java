/*
 * Shaped for flatMap. An event whose ride_id equals the id of the presenter's current ride passes
 * as one item. Any other event gives an empty stream, so nothing downstream runs for it.
 */
package com.lorrorix.travel.ui.carpool.completed;

import com.lorrorix.travel.data.Eventbus.PaymentEvent;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/** Lets through only the payment events of the presenter's ride. */
class RidePaymentEventFilter implements Function<PaymentEvent, Observable<PaymentEvent>> {

  private final CompletedPresenter presenter;

  RidePaymentEventFilter(CompletedPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public Observable<PaymentEvent> apply(PaymentEvent event) {
    return event.ride_id == presenter.ride.getId() ? Observable.just(event) : Observable.empty();
  }
}
