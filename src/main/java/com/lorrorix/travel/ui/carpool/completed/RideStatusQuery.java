/*
 * Wraps CompletedPresenter.queryStatus as a function of a ride id. Besides giving the status, each
 * call replaces the presenter's ride with the reloaded one.
 */
package com.lorrorix.travel.ui.carpool.completed;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/** Reloads the ride with the given id and gives its payment status. */
class RideStatusQuery implements Function<Long, Observable<String>> {

  private final CompletedPresenter presenter;

  RideStatusQuery(CompletedPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public Observable<String> apply(Long rideId) {
    return presenter.queryStatus(rideId);
  }
}
