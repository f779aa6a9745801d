/*
 * Wraps reactive work behind execute and fans each run's outcome into three streams: elements,
 * errors and the busy flag executing. A call made while a run is busy is ignored, and enabled()
 * joins enabledIf with that flag for RxViewBinder.
 */
package com.lorrorix.command;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * A command in the manner of RxSwift's Action: execute(input) runs the work built for that input,
 * one run at a time, and reports its results, errors and busy state on the main thread.
 */
public class ObservableCombiner<I, O> {

  private final Observable<Boolean> enabledIf;
  private final Function<? super I, ? extends ObservableSource<? extends O>> work;
  private final Subject<O> elements = PublishSubject.create();
  private final Subject<Throwable> errors = PublishSubject.create();
  private final BehaviorSubject<Boolean> executing = BehaviorSubject.createDefault(false);

  private ObservableCombiner(Observable<Boolean> enabledIf,
      Function<? super I, ? extends ObservableSource<? extends O>> work) {
    this.enabledIf = enabledIf;
    this.work = work;
  }

  public static <I, O> ObservableCombiner<I, O> create(
      Function<? super I, ? extends ObservableSource<? extends O>> work) {
    return new ObservableCombiner<>(Observable.just(true), work);
  }

  /** A command that may run only while enabledIf last said true. */
  public static <I, O> ObservableCombiner<I, O> combine(Observable<Boolean> enabledIf,
      Function<? super I, ? extends ObservableSource<? extends O>> work) {
    return new ObservableCombiner<>(enabledIf, work);
  }

  public void execute(I input) {
    // Returns before any work is built, so the dropped input is lost, not queued.
    if (executing.getValue()) return;
    executing.onNext(true);
    // defer turns a throw from work.apply into an error signal; the work subscribes on the calling
    // thread, and only its signals move to the main thread.
    Observable.<O>defer(() -> work.apply(input))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(elements::onNext, error -> {
          // Cleared before the error is published, so error subscribers already see the command
          // idle.
          executing.onNext(false);
          errors.onNext(error);
        }, () -> executing.onNext(false));
  }

  public Observable<O> elements() {
    return elements;
  }

  public Observable<Throwable> errors() {
    return errors;
  }

  public Observable<Boolean> executing() {
    return executing;
  }

  Observable<Boolean> enabled() {
    // Example: enabledIf true while busy gives false; when the run ends, executing emits false and
    // this emits true. Nothing emits until enabledIf has emitted once.
    return Observable.combineLatest(enabledIf, executing, (enabled, busy) -> enabled && !busy);
  }
}
