/*
 * Turns RxJava's interval ticks into falling second counts.
 */
package com.lorrorix.travel.util.rx;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

/**
 * Counts down once a second from the given number of seconds to 0, then completes.
 */
public class RxCountdown {
    public static Observable<Integer> start(int seconds) {
        // The interval starts at 0 with no delay, so start(3) emits 3, 2, 1, 0 over three seconds,
        // and take(seconds + 1) includes the final 0. The ticks arrive on RxJava's computation
        // scheduler.
        return Observable.interval(0, 1, TimeUnit.SECONDS).take(seconds + 1).map(tick -> seconds - tick.intValue());
    }
}
