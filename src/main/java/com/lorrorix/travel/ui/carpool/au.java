package com.lorrorix.travel.ui.carpool;

import com.lorrorix.travel.data.CarpoolData;
import io.reactivex.functions.Predicate;

final class au {

    static Predicate<CarpoolData.State> a() {
        return state -> state.getWorkStatus() != null;
    }
}
