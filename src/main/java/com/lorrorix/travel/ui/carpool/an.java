package com.lorrorix.travel.ui.carpool;

import com.lorrorix.travel.data.Eventbus.RideEvent;
import io.reactivex.functions.Function;

final class an {

    static Function<RideEvent, String> a() {
        return event -> "行程已结束";
    }
}
