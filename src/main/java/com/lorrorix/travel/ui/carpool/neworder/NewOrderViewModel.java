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
  private boolean accepted;

  @Inject
  public NewOrderViewModel(CarpoolService carpoolService, UserSession session) {
    accept = ObservableCombiner.create(input -> carpoolService.acceptRide(session.driverId(), ride.getId()));
    state = new OfferState(accept);
    accept.elements().subscribe(order -> accepted = true);
  }

  /** Sends the accept unless an earlier one has already been answered with the ride. */
  void acceptOrder() {
    if (!accepted) accept.execute(null);
  }
}
