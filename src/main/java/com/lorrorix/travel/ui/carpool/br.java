package com.lorrorix.travel.ui.carpool;

import io.reactivex.functions.Function;

final class br {

    static Function<Object, String> a() {
        return event -> "小物寄送订单已被取消";
    }
}
