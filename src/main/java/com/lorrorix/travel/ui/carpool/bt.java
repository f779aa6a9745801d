package com.lorrorix.travel.ui.carpool;

import io.reactivex.functions.Function;
import io.reactivex.schedulers.Timed;

final class bt {

    static Function<Timed<Object>, String> a() {
        return event -> "您有新的小物寄送订单";
    }
}
