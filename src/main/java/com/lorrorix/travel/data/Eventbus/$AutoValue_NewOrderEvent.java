/*
 * Holds a new-order offer (expiry text, the order and an optional route) and turns it to and from
 * JSON with Gson. The adapter builds a JsonObject by hand so it can add an order_type tag beside
 * the order, and on reading uses that tag to pick the class to parse order_item into.
 */
package com.lorrorix.travel.data.Eventbus;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.lorrorix.travel.data.model.Freight;
import com.lorrorix.travel.data.model.Order;
import com.lorrorix.travel.data.model.Ride;
import com.lorrorix.travel.data.model.Route;

import java.io.IOException;

/**
 * The value base of NewOrderEvent, as AutoValue (with auto-value-gson) generates it: the fields,
 * their accessors, and the Gson adapter. The order is written with its kind ("ride" or "freight"),
 * so that it reads back as the same class.
 */
abstract class $AutoValue_NewOrderEvent extends NewOrderEvent {

    private final String expiresTime;
    private final Order orderItem;
    private final Route route;

    $AutoValue_NewOrderEvent(String expiresTime, Order orderItem, Route route) {
        // expiresTime and orderItem are required; route may be null.
        if (expiresTime == null) {
            throw new NullPointerException("Null expiresTime");
        }
        if (orderItem == null) {
            throw new NullPointerException("Null orderItem");
        }
        this.expiresTime = expiresTime;
        this.orderItem = orderItem;
        this.route = route;
    }

    @Override
    public String expiresTime() {
        return expiresTime;
    }

    @Override
    public Order orderItem() {
        return orderItem;
    }

    @Override
    public Route route() {
        return route;
    }

    public static final class GsonTypeAdapter extends TypeAdapter<NewOrderEvent> {
        private final Gson gson;

        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter out, NewOrderEvent value) throws IOException {
            JsonObject json = new JsonObject();
            json.addProperty("expires_time", value.expiresTime());
            // Any order that is not a Ride is tagged freight.
            json.addProperty("order_type", value.orderItem() instanceof Ride ? "ride" : "freight");
            // toJsonTree uses the order's runtime class, so Ride or Freight fields are written
            // too.
            json.add("order_item", gson.toJsonTree(value.orderItem()));
            // A null route is written as JSON null and reads back as null.
            json.add("route", gson.toJsonTree(value.route()));
            gson.toJson(json, out);
        }

        @Override
        public NewOrderEvent read(JsonReader in) throws IOException {
            JsonObject json = gson.fromJson(in, JsonObject.class);
            // Any tag other than "ride" reads as Freight; a missing order_type makes json.get
            // return null and this line throw NullPointerException.
            Class<? extends Order> type = "ride".equals(json.get("order_type").getAsString()) ? Ride.class : Freight.class;
            // A missing order_item parses to null and the constructor rejects it; a missing
            // expires_time already throws at getAsString.
            return new AutoValue_NewOrderEvent(json.get("expires_time").getAsString(),
                    gson.fromJson(json.get("order_item"), type), gson.fromJson(json.get("route"), Route.class));
        }
    }
}
