/*
 * One payment of a ride, id and status, parcelled so a Ride can carry its payment list.
 */
package com.lorrorix.travel.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Payment implements Parcelable {
    /**
     * A primitive long, so 0 when unset.
     */
    private long id;
    /** "completed" once paid. */
    private String status;

    /**
     * Reads id then status, the order writeToParcel writes them.
     */
    private Payment(Parcel in) {
        id = in.readLong();
        status = in.readString();
    }

    public long getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(status);
    }

    /**
     * Ride reads its payment list through this creator with createTypedArrayList.
     */
    public static final Creator<Payment> CREATOR = new Creator<Payment>() {
        @Override
        public Payment createFromParcel(Parcel in) {
            return new Payment(in);
        }

        @Override
        public Payment[] newArray(int size) {
            return new Payment[size];
        }
    };
}
