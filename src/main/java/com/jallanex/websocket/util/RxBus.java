package com.jallanex.websocket.util;

import d.a.o;

public class RxBus {

    /**
     * Volatile so the double-checked lock below never publishes a half-built instance.
     */
    private static volatile RxBus instance;

    private final d.a.f.c_2<Object> bus;
    /**
     * An empty array used only as the monitor.
     */
    private static final byte[] lock = new byte[]{};

    private RxBus() {
        bus = d.a.f.a_2.h().g();
    }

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
        bus.a(o);
    }

    public <T> o<T> toObservable(Class<T> tClass) {
        return bus.b(tClass);
    }
}
