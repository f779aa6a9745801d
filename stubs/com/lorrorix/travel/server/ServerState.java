/*
 * The local API server's state (part of the app-server replacement in stubs/): kept in memory,
 * started from seed.json beside it. The server's lock guards it.
 */
package com.lorrorix.travel.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ServerState {

    static final long TOKEN_LIFETIME_SECONDS = 7200;

    public static class Driver {
        public long id;
        public String name;
        public String phoneNumber;
        /** The audit state: "success" once the driver is approved. */
        public String status;
    }

    /** A driver's money in fen: the balance and the part blocked by withdrawals under way. */
    static class Account {
        long balance;
        long blockedWithdraw;
    }

    static class Token {
        String accessToken;
        String tokenType = "Bearer";
        long expiresIn = TOKEN_LIFETIME_SECONDS;
        String refreshToken;
        long createdAt = System.currentTimeMillis() / 1000;
        transient long driverId;
    }

    /** An uploaded picture: its id and where its file is kept. */
    public static class Picture {
        public int id;
        public String url;
    }

    public static class Place {
        public String name;
        public String address;
    }

    public static class Route {
        public long id;
        public String name;
        public String phone;
        public Place origin;
        public Place destination;
    }

    public List<Driver> drivers = new ArrayList<>();
    Map<Long, Account> accounts = new HashMap<>();
    /** Each driver's bank card number. */
    public final Map<Long, String> bankcards = new HashMap<>();
    public List<Route> routes = new ArrayList<>();
    public final List<Picture> pictures = new ArrayList<>();
    /** Each driver's driver_detail and vehicle_detail fields, as the app sent them. */
    public final Map<Long, JsonObject> driverDetails = new HashMap<>();
    public final Map<Long, JsonObject> vehicleDetails = new HashMap<>();
    /** While set, pictures are refused, as when the server's storage is full. */
    public volatile boolean refusePictures;
    /** The last verification code sent to each phone number. */
    final Map<String, String> codes = new HashMap<>();
    final Map<String, Token> accessTokens = new HashMap<>();
    final Map<String, Token> refreshTokens = new HashMap<>();
    /** Orders and reasons as the app reads them (seed.json); an order's "driver" is its driver's id. */
    public List<JsonObject> rides = new ArrayList<>();
    public List<JsonObject> freights = new ArrayList<>();
    public List<JsonObject> cancelReasons = new ArrayList<>();
    public List<JsonObject> reassignReasons = new ArrayList<>();

    /** Each driver's work status and route: {"status": "online" | "stop" | "offline", "route": ...}. */
    final Map<Long, JsonObject> carpools = new HashMap<>();

    static ServerState fromSeed(Gson gson) {
        try (Reader seed = new InputStreamReader(ServerState.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            return gson.fromJson(seed, ServerState.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The verification code last sent to the phone number, as the server printed it. */
    public synchronized String verificationCode(String phoneNumber) {
        return codes.get(phoneNumber);
    }

    /** Makes the access token given out before now expire, as time would. */
    public synchronized void expireAccessTokens() {
        for (Token token : accessTokens.values()) token.createdAt -= TOKEN_LIFETIME_SECONDS;
    }

    Driver driver(long id) throws ApiServer.ApiError {
        for (Driver driver : drivers) {
            if (driver.id == id) return driver;
        }
        throw new ApiServer.ApiError(404, "not_found", "no driver " + id);
    }

    Driver driverForPhone(String phoneNumber) {
        for (Driver driver : drivers) {
            if (driver.phoneNumber.equals(phoneNumber)) return driver;
        }
        Driver driver = new Driver();
        driver.id = drivers.isEmpty() ? 1 : drivers.get(drivers.size() - 1).id + 1;
        driver.phoneNumber = phoneNumber;
        driver.status = "pending";
        drivers.add(driver);
        return driver;
    }

    Token issueToken(long driverId) {
        Token token = new Token();
        token.accessToken = UUID.randomUUID().toString();
        token.refreshToken = UUID.randomUUID().toString();
        token.driverId = driverId;
        accessTokens.put(token.accessToken, token);
        refreshTokens.put(token.refreshToken, token);
        return token;
    }

    Driver driverForToken(String accessToken) throws ApiServer.ApiError {
        Token token = accessTokens.get(accessToken);
        if (token == null || token.createdAt + token.expiresIn <= System.currentTimeMillis() / 1000) {
            throw new ApiServer.ApiError(401, "invalid_token", "The access token is invalid or expired");
        }
        return driver(token.driverId);
    }

    /** Whether the order (ride or freight) is held by this driver. */
    static boolean isHeldBy(JsonObject order, long driverId) {
        return !order.get("driver").isJsonNull() && order.get("driver").getAsLong() == driverId;
    }

    /** The order (ride or freight) with this id in orders. */
    public synchronized JsonObject order(List<JsonObject> orders, long id) throws ApiServer.ApiError {
        for (JsonObject order : orders) {
            if (order.get("id").getAsLong() == id) return order;
        }
        throw new ApiServer.ApiError(404, "not_found", "no order " + id);
    }

    /** The ride holding the payment with this id, or null. */
    JsonObject rideOfPayment(long paymentId) {
        for (JsonObject ride : rides) {
            for (JsonElement payment : ride.getAsJsonArray("payments")) {
                if (payment.getAsJsonObject().get("id").getAsLong() == paymentId) return ride;
            }
        }
        return null;
    }

    public synchronized JsonObject carpool(long driverId) {
        return carpools.computeIfAbsent(driverId, id -> {
            JsonObject carpool = new JsonObject();
            carpool.addProperty("status", "offline");
            return carpool;
        });
    }

    Route route(long id) throws ApiServer.ApiError {
        for (Route route : routes) {
            if (route.id == id) return route;
        }
        throw new ApiServer.ApiError(404, "not_found", "no route " + id);
    }

    /** The route that runs the other way between the same two places. */
    Route reverseOf(long id) throws ApiServer.ApiError {
        Route route = route(id);
        for (Route other : routes) {
            if (other.origin.name.equals(route.destination.name) && other.destination.name.equals(route.origin.name)) return other;
        }
        throw new ApiServer.ApiError(422, "no_reverse_route", "没有反向路线");
    }
}
