package com.lorrorix.travel.ui.carpool;

import io.reactivex.functions.Function;

final class ai {

    static Function<Integer, String> a() {
        return added -> String.format("您有%d个新订单", added);
    }
}
