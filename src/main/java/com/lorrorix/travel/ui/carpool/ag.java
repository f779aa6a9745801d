package com.lorrorix.travel.ui.carpool;

import io.reactivex.functions.Predicate;

final class ag {

    static Predicate<Integer> a() {
        return added -> added > 0;
    }
}
