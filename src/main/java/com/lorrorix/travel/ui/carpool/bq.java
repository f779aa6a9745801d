package com.lorrorix.travel.ui.carpool;

import com.lorrorix.travel.data.Eventbus.FreightEvent;
import io.reactivex.functions.Predicate;

final class bq {

    static Predicate<Object> a() {
        return event -> event instanceof FreightEvent.Canceled;
    }
}
