package com.lorrorix.travel.ui.carpool;

import android.support.v4.util.Pair;
import io.reactivex.functions.BiFunction;

final class af {

    static BiFunction<Pair<Integer, Integer>, String, Integer> a() {
        return (counts, status) -> "online".equals(status) ? counts.second - counts.first : 0;
    }
}
