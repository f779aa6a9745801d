/*
 * A service route with id, name, phone and origin and destination places, parcelled so an Order
 * can carry it. The Route constructor reads exactly what writeToParcel writes, with each Place
 * read through its own creator.
 */
package com.lorrorix.travel.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Route implements Parcelable {
    private long id;
    private String name;
    private String phone;
    private Place origin;
    private Place destination;

    /**
     * Reads id, name, phone, origin, destination in writeToParcel's order; change both sides
     * together.
     */
    private Route(Parcel in) {
        id = in.readLong();
        name = in.readString();
        phone = in.readString();
        // Place's class loader locates Place.CREATOR; a missing place reads back as null.
        origin = in.readParcelable(Place.class.getClassLoader());
        destination = in.readParcelable(Place.class.getClassLoader());
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** Service phone of the route. */
    public String getPhone() {
        return phone;
    }

    public Place getOrigin() {
        return origin;
    }

    public Place getDestination() {
        return destination;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(phone);
        // flags pass down so nested places are written under the same rules as the route.
        dest.writeParcelable(origin, flags);
        dest.writeParcelable(destination, flags);
    }

    /**
     * Used when an Order reads its route with readParcelable.
     */
    public static final Creator<Route> CREATOR = new Creator<Route>() {
        @Override
        public Route createFromParcel(Parcel in) {
            return new Route(in);
        }

        @Override
        public Route[] newArray(int size) {
            return new Route[size];
        }
    };

    /**
     * One end of a route: a name and an address, parcelled as two strings.
     */
    public static class Place implements Parcelable {
        private String name;
        private String address;

        /**
         * Reads name then address, the order writeToParcel writes them.
         */
        private Place(Parcel in) {
            name = in.readString();
            address = in.readString();
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(address);
        }

        public static final Creator<Place> CREATOR = new Creator<Place>() {
            @Override
            public Place createFromParcel(Parcel in) {
                return new Place(in);
            }

            @Override
            public Place[] newArray(int size) {
                return new Place[size];
            }
        };
    }
}
