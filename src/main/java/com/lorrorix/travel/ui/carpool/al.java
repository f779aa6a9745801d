package com.lorrorix.travel.ui.carpool;

import com.lorrorix.travel.data.model.CarpoolStatus;
import io.reactivex.functions.Function;

final class al {

    static Function<CarpoolStatus, String> a() {
        return status -> status.isReceiving() ? "开始接单" : "已暂停接单";
    }
}
