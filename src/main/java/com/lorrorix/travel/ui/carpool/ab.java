package com.lorrorix.travel.ui.carpool;

import com.lorrorix.travel.data.model.Ride;
import io.reactivex.functions.Predicate;

final class ab {

    static Predicate<Ride> a() {
        return ride -> "in_progress".equals(ride.getStatus());
    }
}
