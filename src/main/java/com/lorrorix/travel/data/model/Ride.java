/*
 * A passenger ride: Order's shared fields plus the passenger, booking details, payment state,
 * payments and the trip with its vehicle. It parcels as a tree, Ride holding Passenger and Trip,
 * Trip holding Vehicle, each nested type with its own creator. Every reader must take values in
 * the same order its writer puts them.
 */
package com.lorrorix.travel.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Ride extends Order {
    private Passenger passenger;
    /** ISO zoned date-time, e.g. "2018-06-01T09:30:00+08:00". */
    private String appointmentTime;
    private int passengerCount;
    private int seats;
    /** "chauffeuring" or "carpooling". */
    private String rideType;
    /**
     * paid and paidOnline are separate flags; nothing here ties them to the payments list.
     */
    private boolean paid;
    private boolean paidOnline;
    private List<Payment> payments;
    private Trip trip;

    /**
     * Reads the base part through super(in), then each field in writeToParcel's order; nested
     * objects come back through the creators their class loaders find.
     */
    private Ride(Parcel in) {
        super(in);
        passenger = in.readParcelable(Passenger.class.getClassLoader());
        appointmentTime = in.readString();
        passengerCount = in.readInt();
        seats = in.readInt();
        rideType = in.readString();
        // Booleans travel as bytes: 1 for true, 0 for false, and any nonzero reads as true.
        paid = in.readByte() != 0;
        paidOnline = in.readByte() != 0;
        // Uses Payment.CREATOR; a null list, which writeTypedList marks as -1, reads back as null.
        payments = in.createTypedArrayList(Payment.CREATOR);
        trip = in.readParcelable(Trip.class.getClassLoader());
    }

    public Passenger getPassenger() {
        return passenger;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public int getPassengerCount() {
        return passengerCount;
    }

    /** Seats asked for; 4 or more is the whole car. */
    public int getSeats() {
        return seats;
    }

    public String getRideType() {
        return rideType;
    }

    public boolean isPaid() {
        return paid;
    }

    public boolean isPaidOnline() {
        return paidOnline;
    }

    public List<Payment> getPayments() {
        return payments;
    }

    public Trip getTrip() {
        return trip;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields first, matching super(in) in the constructor.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(passenger, flags);
        dest.writeString(appointmentTime);
        dest.writeInt(passengerCount);
        dest.writeInt(seats);
        dest.writeString(rideType);
        dest.writeByte((byte) (paid ? 1 : 0));
        dest.writeByte((byte) (paidOnline ? 1 : 0));
        // Must stay paired with createTypedArrayList in the constructor.
        dest.writeTypedList(payments);
        dest.writeParcelable(trip, flags);
    }

    /**
     * Ride's own creator, found by class when an Order is read with readParcelable.
     */
    public static final Creator<Ride> CREATOR = new Creator<Ride>() {
        @Override
        public Ride createFromParcel(Parcel in) {
            return new Ride(in);
        }

        @Override
        public Ride[] newArray(int size) {
            return new Ride[size];
        }
    };

    /**
     * The rider's contact, parcelled as one phone string.
     */
    public static class Passenger implements Parcelable {
        private String phone;

        private Passenger(Parcel in) {
            phone = in.readString();
        }

        public String getPhone() {
            return phone;
        }

        /** Last four characters of the phone; a shorter phone is returned whole. */
        public String getPhoneTail() {
            // Example: "12345678" gives "5678"; "1234" and "123" come back unchanged, and null
            // stays null.
            return phone != null && phone.length() > 4 ? phone.substring(phone.length() - 4) : phone;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(phone);
        }

        /**
         * Ride reads its passenger through this creator via the class loader it passes.
         */
        public static final Creator<Passenger> CREATOR = new Creator<Passenger>() {
            @Override
            public Passenger createFromParcel(Parcel in) {
                return new Passenger(in);
            }

            @Override
            public Passenger[] newArray(int size) {
                return new Passenger[size];
            }
        };
    }

    /** The driver's trip the ride belongs to. */
    public static class Trip implements Parcelable {
        /**
         * May be null; a null vehicle round-trips through writeParcelable as null.
         */
        private Vehicle vehicle;

        /**
         * Trip reads only its vehicle, so this is its whole parcel layout.
         */
        private Trip(Parcel in) {
            vehicle = in.readParcelable(Vehicle.class.getClassLoader());
        }

        public Vehicle getVehicle() {
            return vehicle;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(vehicle, flags);
        }

        public static final Creator<Trip> CREATOR = new Creator<Trip>() {
            @Override
            public Trip createFromParcel(Parcel in) {
                return new Trip(in);
            }

            @Override
            public Trip[] newArray(int size) {
                return new Trip[size];
            }
        };
    }

    /**
     * The vehicle's seat count, as the innermost parcelled object of a ride.
     */
    public static class Vehicle implements Parcelable {
        /** Seats including the driver's. */
        private int seatCount;

        private Vehicle(Parcel in) {
            // Reads the single int writeToParcel writes.
            seatCount = in.readInt();
        }

        public int getSeatCount() {
            return seatCount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(seatCount);
        }

        public static final Creator<Vehicle> CREATOR = new Creator<Vehicle>() {
            @Override
            public Vehicle createFromParcel(Parcel in) {
                return new Vehicle(in);
            }

            @Override
            public Vehicle[] newArray(int size) {
                return new Vehicle[size];
            }
        };
    }
}
