/*
 * Shared by the ride and freight offer view models, which each hand it their own accept command.
 */
package com.lorrorix.travel.ui.carpool.neworder;

import com.lorrorix.command.ObservableCombiner;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * What an offer screen shows besides the offer: posted messages, and the accept call's errors and
 * busy state; it sends the accept.
 */
public class OfferState {

  private final ObservableCombiner<Object, ?> accept;
  /**
   * A PublishSubject, so messages posted before a subscriber arrives are lost.
   */
  private final Subject<String> messages = PublishSubject.create();
  private boolean accepted;

  OfferState(ObservableCombiner<Object, ?> accept) {
    this.accept = accept;
    // Set on the first element only. A failed call leaves it false, so the accept can be sent
    // again.
    accept.elements().subscribe(order -> accepted = true);
  }

  /** Sends the accept unless an earlier one has already been answered with the order. */
  void accept() {
    if (!accepted) accept.execute(null);
  }

  public void post(String message) {
    // String.valueOf turns a null message into "null", since a subject may not emit null.
    messages.onNext(String.valueOf(message));
  }

  public Observable<String> messages() {
    return messages;
  }

  public Observable<Throwable> errors() {
    return accept.errors();
  }

  public Observable<Boolean> loading() {
    return accept.executing();
  }
}
