package com.lorrorix.travel.ui.carpool;

import io.reactivex.functions.Function;

final class aa {

    static Function<Object, String> a() {
        return event -> "您有新的拼车订单";
    }
}
