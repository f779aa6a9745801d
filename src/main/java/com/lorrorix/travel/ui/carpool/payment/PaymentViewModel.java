/*
 * The view writes the typed count and price into passengerInput and priceInput, and the commands
 * read those values when they run. ride must be set before the first count arrives. The count
 * commands only give the new count; they do not write it into passengerInput themselves.
 */
package com.lorrorix.travel.ui.carpool.payment;

import com.lorrorix.command.ObservableCombiner;
import com.lorrorix.travel.data.model.Payment;
import com.lorrorix.travel.data.model.Ride;
import com.lorrorix.travel.data.restful.CarpoolService;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * The ride to be paid for, the passenger count and price shown for it, and the commands that change
 * the count (between one and the seats beside the driver's) and ask the server for the payment.
 */
public class PaymentViewModel {

  Ride ride;
  final BehaviorSubject<CharSequence> passengerInput = BehaviorSubject.create();
  final BehaviorSubject<CharSequence> priceInput = BehaviorSubject.create();
  final ObservableCombiner<Object, Integer> addPassengerCommand;
  final ObservableCombiner<Object, Integer> removePassengerCommand;
  final ObservableCombiner<Object, Payment> createPaymentCommand;

  @Inject
  public PaymentViewModel(CarpoolService carpoolService) {
    // Enabled while the count is below the seat count minus the driver's seat; with 5 seats, the
    // count can go up to 4.
    addPassengerCommand = ObservableCombiner.combine(
        passengerInput.map(text -> passengers() < ride.getTrip().getVehicle().getSeatCount() - 1),
        input -> Observable.just(passengers() + 1));
    removePassengerCommand = ObservableCombiner.combine(passengerInput.map(text -> passengers() > 1),
        input -> Observable.just(passengers() - 1));
    createPaymentCommand = ObservableCombiner.create(input -> {
      HashMap<String, String> payment = new HashMap<>();
      payment.put("passenger_count", String.valueOf(passengers()));
      payment.put("fee", String.valueOf(fee()));
      return carpoolService.paymentRide(ride.getId(), payment);
    });
  }

  private int passengers() {
    // Needs a typed value that is a whole number; other text makes parseInt throw
    // NumberFormatException.
    return Integer.parseInt(passengerInput.getValue().toString());
  }

  /** The edited price; while the ride's own price stands, that per passenger times the count. */
  private double fee() {
    double price = Double.parseDouble(priceInput.getValue().toString());
    // Example: a ride with fee 90 for 3 passengers, the price left at "90" and a count of 2, gives
    // 2 * 90 / 3 = 60. A price edited to "80" gives 80 for any count. The comparison is exact.
    return price == ride.getFee() ? passengers() * ride.getFee() / ride.getPassengerCount() : price;
  }
}
