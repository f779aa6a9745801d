package com.lorrorix.travel.ui.carpool;

import com.lorrorix.travel.data.model.CarpoolStatus;
import io.reactivex.functions.Predicate;

final class ak {

    static Predicate<CarpoolStatus> a() {
        return status -> !"offline".equals(status.getStatus());
    }
}
