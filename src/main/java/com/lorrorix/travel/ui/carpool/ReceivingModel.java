/*
 * Holds the shared OrderManager and a command that asks the status service to turn the current
 * route around.
 */
package com.lorrorix.travel.ui.carpool;

import com.lorrorix.command.ObservableCombiner;
import com.lorrorix.travel.data.CarpoolData;
import com.lorrorix.travel.data.model.CarpoolStatus;
import com.lorrorix.travel.data.model.Route;
import com.lorrorix.travel.data.restful.StatusService;

import java.util.HashMap;

import javax.inject.Inject;

public class ReceivingModel {

    public final OrderManager orderManager;
    /** Serves the current route the other way round; gives the new route. */
    public final ObservableCombiner<Object, Route> reverseRouteAction;

    @Inject
    ReceivingModel(OrderManager orderManager, StatusService statusService, CarpoolData store) {
        this.orderManager = orderManager;
        reverseRouteAction = ObservableCombiner.create(ignored -> {
            HashMap<String, Object> param = new HashMap<>();
            param.put("reverse", true);
            // The new work status is written to the store before the route is taken out of it. The
            // store keeps the whole reversed status, while the command's caller gets only its
            // route.
            return statusService.carpool_route(param).doOnNext(store::setWorkStatus).map(CarpoolStatus::getRoute);
        });
    }
}
