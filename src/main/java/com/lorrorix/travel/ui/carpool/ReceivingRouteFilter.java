/*
 * Accepts only CarpoolStatus events whose route is not null; every other event is dropped.
 */
package com.lorrorix.travel.ui.carpool;

import com.lorrorix.travel.data.model.CarpoolStatus;

import io.reactivex.functions.Predicate;

/** Passes the work statuses that name a route. */
final class ReceivingRouteFilter {

    static Predicate<Object> create() {
        return event -> event instanceof CarpoolStatus && ((CarpoolStatus) event).getRoute() != null;
    }
}
