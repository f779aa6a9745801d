/*
 * Immutable event pairing a ride id with its payment state, given as text.
 */
package com.lorrorix.travel.data.Eventbus;

public class PaymentEvent {
    public final String state;
    public final long ride_id;

    public PaymentEvent(long ride_id, String state) {
        this.ride_id = ride_id;
        this.state = state;
    }

}
