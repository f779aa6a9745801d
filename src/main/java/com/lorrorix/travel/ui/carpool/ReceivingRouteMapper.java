/*
 * Takes the route out of a work status event. The cast throws on any other type, so this must run
 * after ReceivingRouteFilter.
 */
package com.lorrorix.travel.ui.carpool;

import com.lorrorix.travel.data.model.CarpoolStatus;
import com.lorrorix.travel.data.model.Route;

import io.reactivex.functions.Function;

final class ReceivingRouteMapper {

    static Function<Object, Route> create() {
        return event -> ((CarpoolStatus) event).getRoute();
    }
}
