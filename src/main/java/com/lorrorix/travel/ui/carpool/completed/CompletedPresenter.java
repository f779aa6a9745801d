/*
 * Holds the completed ride and drives its payment. Every command reads the ride field when it
 * runs, so that field must be set first. paymentCommand and rideStatusCommand both end in
 * queryStatus, which reloads the ride and replaces the field before giving the new status.
 */
package com.lorrorix.travel.ui.carpool.completed;

import com.lorrorix.command.ObservableCombiner;
import com.lorrorix.travel.data.model.Payment;
import com.lorrorix.travel.data.model.Ride;
import com.lorrorix.travel.data.model.Route;
import com.lorrorix.travel.data.restful.CarpoolService;
import com.lorrorix.travel.data.restful.RideService;
import com.lorrorix.travel.util.RxEventBus;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * The ride shown and its payment status: "unpaid" (no payment asked yet), "checkout" (asked,
 * waiting) or "completed" (paid). paymentCommand asks for the payment, or takes it in cash once
 * asked; rideStatusCommand reloads the ride; routeCommand gives its route.
 */
public class CompletedPresenter {

  Ride ride;
  Route route;
  final RxEventBus rxBus;
  final ObservableCombiner<Object, Route> routeCommand;
  final ObservableCombiner<Object, String> paymentCommand;
  final ObservableCombiner<Object, String> rideStatusCommand;
  private final RideService rideService;

  @Inject
  public CompletedPresenter(RideService rideService, CarpoolService carpoolService, RxEventBus rxBus) {
    this.rideService = rideService;
    this.rxBus = rxBus;
    // The route is taken from the ride at execute time, not at construction.
    routeCommand = ObservableCombiner.create(input -> Observable.just(ride.getRoute()));
    paymentCommand = ObservableCombiner.create(input -> {
      List<Payment> payments = ride.getPayments();
      Observable<Payment> payment;
      // With no payment yet, asks for one using the ride's passenger count and fee. Otherwise the
      // last payment in the list is settled in cash; with payments [p1, p2], paidByCash gets p2's
      // id.
      if (payments.isEmpty()) {
        HashMap<String, String> request = new HashMap<>();
        request.put("passenger_count", String.valueOf(ride.getPassengerCount()));
        request.put("fee", String.valueOf(ride.getFee()));
        payment = carpoolService.paymentRide(ride.getId(), request);
      } else {
        payment = carpoolService.paidByCash(payments.get(payments.size() - 1).getId());
      }
      // The payment reply is dropped; the reload gives the status the server now holds.
      return payment.flatMap(paid -> queryStatus(ride.getId()));
    });
    rideStatusCommand = ObservableCombiner.create(input -> queryStatus(ride.getId()));
  }

  Observable<String> bindRide(Observable<Ride> rides) {
    // Maps each ride to its status without storing it in the ride field.
    return rides.map(CompletedPresenter::status);
  }

  /** Reloads the ride with this id into ride and gives its status. */
  Observable<String> queryStatus(long id) {
    return rideService.getRide(id).doOnNext(loaded -> ride = loaded).map(CompletedPresenter::status);
  }

  private static String status(Ride ride) {
    // A paid ride counts as completed even when its payments list is empty.
    if (ride.isPaid()) return "completed";
    return ride.getPayments().isEmpty() ? "unpaid" : "checkout";
  }
}
