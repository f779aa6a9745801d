/*
 * The freight id is read when the accept runs, so freight must be set first. acceptOrder sends
 * through OfferState, which stops resending once a freight has come back. count and route are only
 * held here.
 */
package com.lorrorix.travel.ui.carpool.neworder;

import com.lorrorix.command.ObservableCombiner;
import com.lorrorix.travel.data.model.Freight;
import com.lorrorix.travel.data.model.Route;
import com.lorrorix.travel.data.restful.FreightService;
import com.lorrorix.travel.data.session.UserSession;

import javax.inject.Inject;

/** The offered freight, its route and countdown, and the call that accepts it for the signed-in driver. */
public class NewFreightViewModel {

  Freight freight;
  int count;
  Route route;
  private final ObservableCombiner<Object, Freight> accept;
  final OfferState state;

  @Inject
  public NewFreightViewModel(FreightService freightService, UserSession session) {
    accept = ObservableCombiner.create(input -> freightService.acceptFreight(session.driverId(), freight.getId()));
    state = new OfferState(accept);
  }

  void acceptOrder() {
    state.accept();
  }
}
