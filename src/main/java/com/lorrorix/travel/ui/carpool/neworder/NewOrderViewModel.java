/*
 * ride must be set before acceptOrder, since its id is read when the call runs. The accept goes
 * through OfferState, so once a ride has come back, further taps send nothing.
 */
package com.lorrorix.travel.ui.carpool.neworder;

import com.lorrorix.command.ObservableCombiner;
import com.lorrorix.travel.data.model.Ride;
import com.lorrorix.travel.data.restful.CarpoolService;
import com.lorrorix.travel.data.session.UserSession;

import javax.inject.Inject;

/** The offered ride and the call that accepts it for the signed-in driver. */
public class NewOrderViewModel {

  Ride ride;
  private final ObservableCombiner<Object, Ride> accept;
  final OfferState state;

  @Inject
  public NewOrderViewModel(CarpoolService carpoolService, UserSession session) {
    accept = ObservableCombiner.create(input -> carpoolService.acceptRide(session.driverId(), ride.getId()));
    state = new OfferState(accept);
  }

  void acceptOrder() {
    state.accept();
  }
}
