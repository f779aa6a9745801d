/*
 * A singleton, so every injection site shares one subject.
 */
package com.lorrorix.travel.util;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** The app-wide event bus: post(event) reaches every toObservable(type) subscriber of its type. */
@Singleton
public class RxEventBus {

  /**
   * Serialized so post can be called from several threads. As a PublishSubject it replays nothing:
   * subscribers see only events posted after they subscribe.
   */
  private final Subject<Object> bus = PublishSubject.create().toSerialized();

  @Inject
  public RxEventBus() {
  }

  public void post(Object event) {
    bus.onNext(event);
  }

  public <T> Observable<T> toObservable(Class<T> type) {
    // ofType also passes subclasses of type.
    return bus.ofType(type);
  }
}
