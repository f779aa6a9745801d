package com.lorrorix.travel.ui.carpool;

import com.lorrorix.travel.data.model.Ride;
import io.reactivex.functions.Function;

final class ac {

    static Function<Ride, String> a() {
        return ride -> "乘客已上车";
    }
}
