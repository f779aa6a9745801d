package com.lorrorix.travel.ui.carpool;

import com.lorrorix.travel.data.model.Order;
import io.reactivex.functions.Function;
import java.util.List;

final class ad {

    static Function<List<Order>, Integer> a() {
        return List::size;
    }
}
