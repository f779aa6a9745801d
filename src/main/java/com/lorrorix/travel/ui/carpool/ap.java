package com.lorrorix.travel.ui.carpool;

import io.reactivex.functions.Function;

final class ap {

    static Function<Object, String> a() {
        return event -> "您有订单已被改派";
    }
}
