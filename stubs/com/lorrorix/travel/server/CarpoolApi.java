/*
 * The local API server's carpool work calls (part of the app-server replacement in stubs/): the
 * driver's work status and route (online, stop, offline, status, route change), and a ride's or
 * freight's progress.
 */
package com.lorrorix.travel.server;

import com.google.gson.JsonObject;

class CarpoolApi {

    static void register(ApiServer server) {
        ServerState state = server.state;
        server.on("POST", "carpool/online", true, request -> {
            JsonObject carpool = state.carpool(request.driver.id);
            if (request.json.has("route_id")) {
                carpool.add("route", server.gson.toJsonTree(state.route(request.json.get("route_id").getAsLong())));
            }
            if (!carpool.has("route")) throw new ApiServer.ApiError(422, "no_route", "请先选择路线");
            carpool.addProperty("status", "online");
            return carpool;
        });
        server.on("POST", "carpool/stop", true, request -> {
            JsonObject carpool = state.carpool(request.driver.id);
            carpool.addProperty("status", "stop");
            return carpool;
        });
        server.on("POST", "carpool/offline", true, request -> {
            for (JsonObject ride : state.rides) {
                if (isActive(ride, request.driver.id)) throw new ApiServer.ApiError(422, "orders_running", "还有未完成的订单");
            }
            state.carpool(request.driver.id).addProperty("status", "offline");
            return "";
        });
        server.on("POST", "carpool/status", true, request -> state.carpool(request.driver.id));
        server.on("PATCH", "carpool", true, request -> {
            JsonObject carpool = state.carpool(request.driver.id);
            ServerState.Route route;
            if (request.json.has("reverse")) {
                if (!carpool.has("route")) throw new ApiServer.ApiError(422, "no_route", "请先选择路线");
                route = state.reverseOf(carpool.getAsJsonObject("route").get("id").getAsLong());
            } else {
                route = state.route(Long.parseLong(request.field("route_id")));
            }
            carpool.add("route", server.gson.toJsonTree(route));
            return carpool;
        });
        progress(server, "rides", "progress", "in_progress", "进行中");
        progress(server, "rides", "arrive", "arrived", "已到达");
        progress(server, "rides", "complete", "completed", "已完成");
        progress(server, "freights", "receive", "received", "已取件");
        progress(server, "freights", "complete", "completed", "已完成");
    }

    private static boolean isActive(JsonObject order, long driverId) {
        String status = order.get("status").getAsString();
        return ServerState.isHeldBy(order, driverId)
                && !"completed".equals(status) && !"canceled".equals(status) && !"reassigned".equals(status);
    }

    /** A driver's own order moves on to the next status and its label; a freight's receive takes its payer. */
    private static void progress(ApiServer server, String kind, String action, String status, String label) {
        ServerState state = server.state;
        server.on("POST", kind + "/{id}/" + action, true, request -> {
            JsonObject order = state.order(kind.equals("rides") ? state.rides : state.freights, request.id(0));
            if (!isActive(order, request.driver.id)) throw new ApiServer.ApiError(422, "invalid_status", "订单状态已变化");
            if (request.json.has("payer")) order.addProperty("payer", request.json.get("payer").getAsString());
            order.addProperty("status", status);
            order.addProperty("order_state", label);
            return order;
        });
    }
}
