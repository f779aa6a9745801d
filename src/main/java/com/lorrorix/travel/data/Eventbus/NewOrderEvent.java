/*
 * Immutable value holding a new order's expiry time, order and route. create returns the generated
 * parcelable subclass and typeAdapter supplies the Gson adapter, so callers work only with this
 * abstract type.
 */
package com.lorrorix.travel.data.Eventbus;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.lorrorix.travel.data.model.Order;
import com.lorrorix.travel.data.model.Route;

public abstract class NewOrderEvent implements Parcelable{
    public abstract String expiresTime();

    public abstract Order orderItem();

    public abstract Route route();

    public static NewOrderEvent create(String expiresTime, Order orderItem, Route route) {
        // Argument order matches the order the subclass uses for its Parcel.
        return new AutoValue_NewOrderEvent(expiresTime, orderItem, route);
    }

    /**
     * Returns the generated adapter for this abstract type, built around the passed Gson.
     */
    public static TypeAdapter<NewOrderEvent> typeAdapter(Gson gson){
        return new $AutoValue_NewOrderEvent.GsonTypeAdapter(gson);
    }
}
