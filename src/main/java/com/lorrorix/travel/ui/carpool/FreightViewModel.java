/*
 * Drives the freight panel. freightChanges follows OrderManager's picked order while it is a
 * freight. confirmAction moves that freight one step on the server and writes the reply into
 * CarpoolData.
 */
package com.lorrorix.travel.ui.carpool;

import com.lorrorix.command.ObservableCombiner;
import com.lorrorix.travel.data.CarpoolData;
import com.lorrorix.travel.data.model.Freight;
import com.lorrorix.travel.data.restful.FreightService;

import java.util.HashMap;

import javax.inject.Inject;

import io.reactivex.Observable;

public class FreightViewModel {

    private final OrderManager orderManager;
    public final CarpoolEvents events;
    /** Who pays, "sender" or "consignee", sent when the freight is received. */
    public String payer;
    /** An accepted freight is received from the sender; a received one is delivered. */
    public final ObservableCombiner<Object, Freight> confirmAction;

    @Inject
    FreightViewModel(OrderManager orderManager, CarpoolEvents events, FreightService freightService, CarpoolData store) {
        this.orderManager = orderManager;
        this.events = events;
        confirmAction = ObservableCombiner.create(ignored -> {
            Freight freight = getFreight();
            // Any status other than "accepted" goes to completeFreight, so the freight's status
            // decides which call runs.
            if (!"accepted".equals(freight.getStatus())) {
                return freightService.completeFreight(freight.getId()).doOnNext(store::update);
            }
            HashMap<String, String> param = new HashMap<>();
            // payer should be set before confirming an accepted freight; a null value is put into
            // the map as it is.
            param.put("payer", payer);
            return freightService.receiveFreight(freight.getId(), param).doOnNext(store::update);
        });
    }

    /** The picked order while it is a freight. */
    public Observable<Freight> freightChanges() {
        return orderManager.selectedOrder().ofType(Freight.class);
    }

    public Freight getFreight() {
        // blockingFirst blocks the calling thread until selectedOrder yields a Freight, and it
        // does not return while only rides are picked.
        return freightChanges().blockingFirst();
    }

    public void confirm() {
        confirmAction.execute(null);
    }
}
