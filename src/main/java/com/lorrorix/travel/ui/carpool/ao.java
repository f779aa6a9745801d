package com.lorrorix.travel.ui.carpool;

import com.lorrorix.travel.data.Eventbus.RideEvent;
import io.reactivex.functions.Predicate;

final class ao {

    static Predicate<Object> a() {
        return event -> event instanceof RideEvent.Reassigned;
    }
}
