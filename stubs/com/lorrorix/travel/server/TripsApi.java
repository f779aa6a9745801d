/*
 * The local API server's trip lists (part of the app-server replacement in stubs/): a driver's rides
 * and freights, filtered by q[status_in][] and paged by page (from 1) and per_page (all without them).
 */
package com.lorrorix.travel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

class TripsApi {

    static void register(ApiServer server) {
        ServerState state = server.state;
        server.on("GET", "drivers/{id}/rides", true, request -> page(state.rides, request));
        server.on("GET", "drivers/{id}/freights", true, request -> page(state.freights, request));
    }

    private static JsonArray page(List<JsonObject> orders, ApiServer.Request request) {
        long driverId = request.id(0);
        List<String> statuses = request.query.get("q[status_in][]");
        String page = request.query("page");
        String perPage = request.query("per_page");
        int size = perPage == null ? Integer.MAX_VALUE : Integer.parseInt(perPage);
        int skip = page == null ? 0 : (Integer.parseInt(page) - 1) * size;
        JsonArray result = new JsonArray();
        for (JsonObject order : orders) {
            if (!ServerState.isHeldBy(order, driverId)) continue;
            if (statuses != null && !statuses.contains(order.get("status").getAsString())) continue;
            if (skip-- > 0) continue;
            if (result.size() == size) break;
            result.add(order);
        }
        return result;
    }
}
