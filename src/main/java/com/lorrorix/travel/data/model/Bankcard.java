/*
 * Carries a bank card number across Android Parcels; the private constructor reads exactly what
 * writeToParcel writes.
 */
package com.lorrorix.travel.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Bankcard implements Parcelable {
    private String cardNumber;

    private Bankcard(Parcel in) {
        cardNumber = in.readString();
    }

    public String getCardNumber() {
        return cardNumber;
    }

    @Override
    public int describeContents() {
        // 0 means the Parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardNumber);
    }

    /**
     * Android finds this static CREATOR by name to rebuild a Bankcard; newArray serves typed
     * arrays.
     */
    public static final Creator<Bankcard> CREATOR = new Creator<Bankcard>() {
        @Override
        public Bankcard createFromParcel(Parcel in) {
            return new Bankcard(in);
        }

        @Override
        public Bankcard[] newArray(int size) {
            return new Bankcard[size];
        }
    };
}
