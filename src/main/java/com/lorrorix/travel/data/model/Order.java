/*
 * Holds the fields every order shares and parcels them in a fixed order; Ride and Freight read
 * this part first through the protected constructor, then their own fields.
 */
package com.lorrorix.travel.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Common part of a ride and a freight order. The Parcel carries the concrete class, so readers
 * get a Ride or a Freight back.
 */
public abstract class Order implements Parcelable {
    /**
     * Together with the concrete class, identifies an order for CarpoolData.sameOrder.
     */
    private long id;
    private String status;
    private String orderState;
    private String orderDate;
    private String origin;
    private String destination;
    private double fee;
    private Route route;

    /**
     * Reads in exactly writeToParcel's order; any change to one side must be made on the other.
     */
    protected Order(Parcel in) {
        id = in.readLong();
        status = in.readString();
        orderState = in.readString();
        orderDate = in.readString();
        origin = in.readString();
        destination = in.readString();
        fee = in.readDouble();
        // Route's class loader finds Route's creator; a null route written by writeParcelable
        // reads back as null.
        route = in.readParcelable(Route.class.getClassLoader());
    }

    public long getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    /** Display label of the state, e.g. "已完成". */
    public String getOrderState() {
        return orderState;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrigin() {
        return origin;
    }

    public String getDestination() {
        return destination;
    }

    public double getFee() {
        return fee;
    }

    public Route getRoute() {
        return route;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Subclasses call this first so their fields follow the shared ones.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(status);
        dest.writeString(orderState);
        dest.writeString(orderDate);
        dest.writeString(origin);
        dest.writeString(destination);
        dest.writeDouble(fee);
        dest.writeParcelable(route, flags);
    }
}
