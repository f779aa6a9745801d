package com.lorrorix.travel.ui.carpool;

import android.support.v4.util.Pair;
import io.reactivex.functions.BiFunction;

final class ae {

    static BiFunction<Pair<Integer, Integer>, Integer, Pair<Integer, Integer>> a() {
        return (counts, count) -> new Pair<>(counts.second, count);
    }
}
