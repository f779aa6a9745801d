/*
 * The local API server's offer calls (part of the app-server replacement in stubs/): the signed-in
 * driver accepts an open ride or freight; one that this driver already holds answers the order again,
 * one that another driver holds answers 422.
 */
package com.lorrorix.travel.server;

import com.google.gson.JsonObject;

import java.util.List;

class OffersApi {

    static void register(ApiServer server) {
        ServerState state = server.state;
        server.on("POST", "drivers/{id}/rides/accept", true,
                request -> accept(state, state.rides, Long.parseLong(request.field("ride_id")), request.driver));
        server.on("POST", "drivers/{id}/freights/accept", true,
                request -> accept(state, state.freights, Long.parseLong(request.field("id")), request.driver));
    }

    private static JsonObject accept(ServerState state, List<JsonObject> orders, long id, ServerState.Driver driver)
            throws ApiServer.ApiError {
        synchronized (state) {
            JsonObject order = state.order(orders, id);
            if (ServerState.isHeldBy(order, driver.id)) return order;
            if (!order.get("driver").isJsonNull()) throw new ApiServer.ApiError(422, "order_taken", "订单已被接走");
            order.addProperty("driver", driver.id);
            order.addProperty("status", "accepted");
            order.addProperty("order_state", "已接单");
            return order;
        }
    }
}
