/*
 * Concrete Parcelable form of NewOrderEvent: it hands the three values to its superclass and
 * writes them to a Parcel, and CREATOR reads them back in the same order.
 */
package com.lorrorix.travel.data.Eventbus;

import android.os.Parcel;

import com.lorrorix.travel.data.model.Order;
import com.lorrorix.travel.data.model.Route;

final class AutoValue_NewOrderEvent extends $AutoValue_NewOrderEvent {

    public static final Creator<AutoValue_NewOrderEvent> CREATOR = new Creator<AutoValue_NewOrderEvent>() {
        @Override
        public AutoValue_NewOrderEvent createFromParcel(Parcel in) {
            // Reads in exactly the order writeToParcel writes them: expiresTime string, then
            // Order, then Route; changing the order on either side breaks unparcelling.
            return new AutoValue_NewOrderEvent(
                    in.readString(),
                    in.readParcelable(Order.class.getClassLoader()),
                    in.readParcelable(Route.class.getClassLoader())
            );
        }

        @Override
        public AutoValue_NewOrderEvent[] newArray(int size) {
            return new AutoValue_NewOrderEvent[size];
        }
    };

    AutoValue_NewOrderEvent(String expiresTime,
                            Order orderItem,
                            Route route) {
        super(expiresTime, orderItem, route);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(expiresTime());
        // flags are passed to the nested Parcelables so they write under the same context as this
        // object.
        dest.writeParcelable(orderItem(), flags);
        dest.writeParcelable(route(), flags);
    }
}
