package com.lorrorix.travel.ui.carpool;

import com.lorrorix.travel.data.Eventbus.FreightEvent;
import io.reactivex.functions.Predicate;

final class bs {

    static Predicate<Object> a() {
        return event -> event instanceof FreightEvent.NewFreight;
    }
}
