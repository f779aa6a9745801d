package com.lorrorix.travel.ui.carpool;

import com.lorrorix.travel.data.model.CarpoolStatus;
import io.reactivex.functions.Function;

final class aw {

    static Function<CarpoolStatus, Boolean> a() {
        return CarpoolStatus::isReceiving;
    }
}
