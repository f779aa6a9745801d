/*
 * The view feeds the typed fee and passenger count into the two subjects. Both commands are
 * enabled while the fee text is non-empty, and they read the subjects' latest values when they
 * run. ride or freight must be set to match the command used.
 */
package com.lorrorix.travel.ui.carpool.reprice;

import com.lorrorix.command.ObservableCombiner;
import com.lorrorix.travel.data.model.Freight;
import com.lorrorix.travel.data.model.Ride;
import com.lorrorix.travel.data.restful.CarpoolService;
import com.lorrorix.travel.data.restful.FreightService;

import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * The ride or freight being repriced, the fee and passenger count typed for it, and the commands
 * that save them: repriceRide for a ride, repriceFreight for a freight; each may run once a fee is typed.
 */
public class RepriceState {

  Ride ride;
  Freight freight;
  final BehaviorSubject<CharSequence> feeInput = BehaviorSubject.create();
  final BehaviorSubject<CharSequence> passengerInput = BehaviorSubject.create();
  int passengerCount;
  double pricePerPerson;
  final ObservableCombiner<Object, Ride> repriceRide;
  final ObservableCombiner<Object, Freight> repriceFreight;

  @Inject
  public RepriceState(CarpoolService carpoolService, FreightService freightService) {
    // Any non-empty fee text enables this command, so that text must parse as a double when it
    // runs, and passengerInput must hold a whole number. Example: fee "45.5" and count "2" send
    // {fee=45.5, passenger_count=2}.
    repriceRide = ObservableCombiner.combine(feeInput.map(fee -> fee.length() > 0), input -> {
      HashMap<String, Object> changes = fee();
      changes.put("passenger_count", Integer.parseInt(passengerInput.getValue().toString()));
      return carpoolService.updateRide(ride.getId(), changes);
    });
    repriceFreight = ObservableCombiner.combine(feeInput.map(fee -> fee.length() > 0),
        input -> freightService.updateFreight(freight.getId(), fee()));
  }

  /**
   * Returns a new map on each call, so repriceRide can add its count without touching the freight
   * request.
   */
  private HashMap<String, Object> fee() {
    HashMap<String, Object> changes = new HashMap<>();
    changes.put("fee", Double.parseDouble(feeInput.getValue().toString()));
    return changes;
  }
}
