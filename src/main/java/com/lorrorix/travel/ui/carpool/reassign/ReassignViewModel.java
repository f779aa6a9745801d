/*
 * Shared state for reassigning. ReassignReasonsSource uses the services and gson to load reasons,
 * and ReassignOrderSource reads order and selectedReason when it runs.
 */
package com.lorrorix.travel.ui.carpool.reassign;

import com.google.gson.Gson;
import com.lorrorix.travel.data.model.Order;
import com.lorrorix.travel.data.model.Reason;
import com.lorrorix.travel.data.restful.FreightService;
import com.lorrorix.travel.data.restful.RideService;

import javax.inject.Inject;

/** The order being reassigned, the reason the driver picked, and the services that act on them. */
public class ReassignViewModel {

  /**
   * Must be set before ReassignOrderSource runs; neither order nor selectedReason is checked for
   * null.
   */
  public Order order;
  public Reason selectedReason;
  final RideService rideService;
  final FreightService freightService;
  final Gson gson;

  @Inject
  public ReassignViewModel(RideService rideService, FreightService freightService, Gson gson) {
    this.rideService = rideService;
    this.freightService = freightService;
    this.gson = gson;
  }
}
