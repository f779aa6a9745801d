/*
 * Hands out RxJava's shared io scheduler, so all blocking background work shares one thread pool.
 */
package com.lorrorix.travel.ui.main;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** The scheduler that background work runs on. */
public final class SchedulerProvider {

  public static Scheduler get() {
    return Schedulers.io();
  }
}
