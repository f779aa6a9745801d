package com.lorrorix.travel.ui.carpool;

import io.reactivex.functions.Function;

final class at {

    static Function<Object, String> a() {
        return event -> "乘客已取消订单";
    }
}
