package com.lorrorix.travel.ui.carpool;

import com.lorrorix.travel.data.model.CarpoolStatus;
import io.reactivex.functions.Predicate;

final class aj {

    static Predicate<CarpoolStatus> a() {
        return status -> status.getStatus() != null;
    }
}
