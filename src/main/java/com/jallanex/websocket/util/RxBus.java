/*
 * Provides a process-wide publish/subscribe bus. Any code can post objects, and each subscriber
 * receives those of the class it asked for.
 */
package com.jallanex.websocket.util;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {

    private static volatile RxBus instance;

    private final Subject<Object> bus;
    private static final byte[] lock = new byte[]{};

    private RxBus() {
        // Serialized so that post can be called from several threads at once. A PublishSubject
        // delivers only items posted after subscription.
        bus = PublishSubject.create().toSerialized();
    }

    /**
     * Uses double-checked locking; the volatile field makes the published instance fully visible
     * to other threads.
     */
    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }
    public void post(Object o) {
        bus.onNext(o);
    }

    public <T> Observable<T> toObservable(Class<T> tClass) {
        // ofType also passes instances of subclasses of tClass.
        return bus.ofType(tClass);
    }
}
