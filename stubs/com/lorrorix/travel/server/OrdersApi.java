/*
 * The local API server's order calls (part of the app-server replacement in stubs/): cancel and
 * reassign reasons, a ride's or freight's cancel, reassign and update, and a ride's payments.
 */
package com.lorrorix.travel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

class OrdersApi {

    static void register(ApiServer server) {
        ServerState state = server.state;
        server.on("GET", "cancel_reasons", true,
                request -> reasons(state.cancelReasons, "cancel_type", request.query("q[cancel_type_eq]")));
        server.on("GET", "reassign_reasons", true,
                request -> reasons(state.reassignReasons, "reassign_type", request.query("q[reassign_type_eq]")));
        registerOrders(server, "rides", state.rides, "司机");
        registerOrders(server, "freights", state.freights, "freight_driver");
        server.on("POST", "rides/{id}/payments", true, request -> {
            JsonObject ride = state.order(state.rides, request.id(0));
            ride.addProperty("fee", Double.parseDouble(request.field("fee")));
            ride.addProperty("passenger_count", Integer.parseInt(request.field("passenger_count")));
            long id = 200;
            for (JsonObject each : state.rides) {
                for (JsonElement payment : each.getAsJsonArray("payments")) {
                    id = Math.max(id, payment.getAsJsonObject().get("id").getAsLong());
                }
            }
            JsonObject payment = new JsonObject();
            payment.addProperty("id", id + 1);
            payment.addProperty("status", "pending");
            ride.getAsJsonArray("payments").add(payment);
            return payment;
        });
        server.on("POST", "payment_methods/cash/pay", true, request -> {
            long id = Long.parseLong(request.field("payment_id"));
            JsonObject ride = state.rideOfPayment(id);
            if (ride == null) throw new ApiServer.ApiError(404, "not_found", "no payment " + id);
            JsonObject paid = null;
            for (JsonElement payment : ride.getAsJsonArray("payments")) {
                if (payment.getAsJsonObject().get("id").getAsLong() == id) paid = payment.getAsJsonObject();
            }
            if ("completed".equals(paid.get("status").getAsString())) {
                throw new ApiServer.ApiError(422, "already_paid", "该订单已支付");
            }
            paid.addProperty("status", "completed");
            ride.addProperty("paid", true);
            ride.addProperty("paid_online", false);
            return paid;
        });
    }

    /** GET, PATCH (fee, passenger_count), driver_cancel and reassign of one kind of order. */
    private static void registerOrders(ApiServer server, String kind, List<JsonObject> orders, String reasonType) {
        ServerState state = server.state;
        server.on("GET", kind + "/{id}", true, request -> state.order(orders, request.id(0)));
        server.on("PATCH", kind + "/{id}", true, request -> {
            JsonObject order = state.order(orders, request.id(0));
            for (String name : new String[]{"fee", "passenger_count"}) {
                if (request.json.has(name)) order.add(name, request.json.get(name));
            }
            return order;
        });
        server.on("POST", kind + "/{id}/driver_cancel", true, request -> {
            JsonObject order = state.order(orders, request.id(0));
            reason(state.cancelReasons, "cancel_type", reasonType, request.field("cancel_reason_id"));
            order.addProperty("status", "canceled");
            order.addProperty("order_state", "已取消");
            return order;
        });
        server.on("POST", kind + "/{id}/reassign", true, request -> {
            JsonObject order = state.order(orders, request.id(0));
            reason(state.reassignReasons, "reassign_type", reasonType, request.field("reassign_reason_id"));
            order.addProperty("status", "reassigned");
            order.addProperty("order_state", "已改派");
            order.add("driver", JsonNull.INSTANCE);
            return order;
        });
    }

    private static JsonArray reasons(List<JsonObject> reasons, String typeField, String type) {
        JsonArray matching = new JsonArray();
        for (JsonObject reason : reasons) {
            if (reason.get(typeField).equals(new JsonPrimitive(String.valueOf(type)))) matching.add(reason);
        }
        return matching;
    }

    private static void reason(List<JsonObject> reasons, String typeField, String type, String id) throws ApiServer.ApiError {
        for (JsonElement reason : reasons(reasons, typeField, type)) {
            if (reason.getAsJsonObject().get("id").getAsString().equals(id)) return;
        }
        throw new ApiServer.ApiError(422, "invalid_reason", "请选择原因");
    }
}
