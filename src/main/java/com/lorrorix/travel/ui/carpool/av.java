package com.lorrorix.travel.ui.carpool;

import com.lorrorix.travel.data.CarpoolData;
import com.lorrorix.travel.data.model.CarpoolStatus;
import io.reactivex.functions.Function;

final class av {

    static Function<CarpoolData.State, CarpoolStatus> a() {
        return CarpoolData.State::getWorkStatus;
    }
}
