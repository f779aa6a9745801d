package com.lorrorix.travel.ui.carpool;

import com.lorrorix.travel.data.Eventbus.RideEvent;
import io.reactivex.functions.Predicate;

final class am {

    static Predicate<RideEvent> a() {
        return event -> "completed".equals(event.status);
    }
}
