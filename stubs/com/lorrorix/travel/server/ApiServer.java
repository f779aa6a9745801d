/*
 * A small working replacement of the app's REST server, which cannot be had: it runs on this machine,
 * keeps its state in memory (ServerState, started from seed.json beside it), and answers each call
 * that the app makes from that state and from the request, with the status codes and OAuth-style
 * error bodies ({"error": ..., "error_description": ...}) that the app's error handling reads.
 * Each area's endpoints are registered by a class of its own (AccountApi, ...). Its web socket
 * (SocketServer) listens on the next port.
 */
package com.lorrorix.travel.server;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    public interface Handler {
        Object handle(Request request) throws ApiError;
    }

    /** One call: the path's {id} parts, the query and form fields, the JSON body and the driver it is made as. */
    public static class Request {
        public final List<String> pathParams = new ArrayList<>();
        public final Map<String, List<String>> query = new HashMap<>();
        public final Map<String, String> form = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public JsonObject json = new JsonObject();
        public byte[] body;
        public ServerState.Driver driver;

        public long id(int index) {
            return Long.parseLong(pathParams.get(index));
        }

        public String query(String name) {
            List<String> values = query.get(name);
            return values == null ? null : values.get(0);
        }

        public String field(String name) throws ApiError {
            String value = form.containsKey(name) ? form.get(name)
                    : json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : null;
            if (value == null) throw new ApiError(422, "invalid_request", name + " is missing");
            return value;
        }
    }

    public static class ApiError extends Exception {
        final int status;
        final String error;

        public ApiError(int status, String error, String description) {
            super(description);
            this.status = status;
            this.error = error;
        }
    }

    private static class Endpoint {
        final String method;
        final Pattern pattern;
        final boolean authenticated;
        final Handler handler;

        Endpoint(String method, Pattern pattern, boolean authenticated, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.authenticated = authenticated;
            this.handler = handler;
        }
    }

    public final Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    public final ServerState state = ServerState.fromSeed(gson);
    private final List<Endpoint> endpoints = new ArrayList<>();
    private final HttpServer http;
    public final SocketServer socket;

    /** Starts on the loopback address, and the web socket on the next port; port 0 takes free ones. */
    public ApiServer(int port) throws IOException, InterruptedException {
        AccountApi.register(this);
        WalletApi.register(this);
        RouteApi.register(this);
        OrdersApi.register(this);
        TripsApi.register(this);
        SignupApi.register(this);
        CarpoolApi.register(this);
        OffersApi.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        socket = new SocketServer(port == 0 ? 0 : port + 1);
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8360);
        System.out.println("API server on http://localhost:" + server.port() + "/, web socket on ws://localhost:" + server.socket.getPort() + "/");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        try {
            socket.stop();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Registers a call; {id} in the path matches one path segment. */
    public void on(String method, String path, boolean authenticated, Handler handler) {
        Pattern pattern = Pattern.compile("/" + path.replace("{id}", "([^/]+)") + "/?");
        endpoints.add(new Endpoint(method, pattern, authenticated, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Object reply;
        try {
            reply = dispatch(exchange);
        } catch (ApiError e) {
            status = e.status;
            JsonObject error = new JsonObject();
            error.addProperty("error", e.error);
            error.addProperty("error_description", e.getMessage());
            reply = error;
        } catch (RuntimeException e) {
            status = 500;
            reply = "{\"error\":\"server_error\",\"error_description\":\"" + e + "\"}";
        }
        byte[] bytes = (reply instanceof String ? (String) reply : gson.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object dispatch(HttpExchange exchange) throws IOException, ApiError {
        String path = exchange.getRequestURI().getPath();
        boolean pathFound = false;
        for (Endpoint endpoint : endpoints) {
            Matcher matcher = endpoint.pattern.matcher(path);
            if (!matcher.matches()) continue;
            pathFound = true;
            if (!endpoint.method.equals(exchange.getRequestMethod())) continue;
            Request request = read(exchange);
            for (int i = 1; i <= matcher.groupCount(); i++) request.pathParams.add(matcher.group(i));
            synchronized (state) {
                if (endpoint.authenticated) request.driver = state.driverForToken(bearer(exchange));
                return endpoint.handler.handle(request);
            }
        }
        throw new ApiError(pathFound ? 405 : 404, "not_found", exchange.getRequestMethod() + " " + path);
    }

    private static String bearer(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        return authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : null;
    }

    private Request read(HttpExchange exchange) throws IOException {
        Request request = new Request();
        exchange.getRequestHeaders().forEach((name, values) -> request.headers.put(name.toLowerCase(), values.get(0)));
        parse(exchange.getRequestURI().getRawQuery(), (name, value) ->
                request.query.computeIfAbsent(name, key -> new ArrayList<>()).add(value));
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
        }
        request.body = body.toByteArray();
        String type = String.valueOf(request.headers.get("content-type"));
        String text = new String(request.body, StandardCharsets.UTF_8);
        if (type.startsWith("application/x-www-form-urlencoded")) parse(text, request.form::put);
        else if (type.startsWith("application/json") && !text.isEmpty()) request.json = gson.fromJson(text, JsonObject.class);
        return request;
    }

    private interface Pairs {
        void put(String name, String value);
    }

    private static void parse(String encoded, Pairs pairs) throws UnsupportedEncodingException {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            String[] parts = pair.split("=", 2);
            pairs.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
        }
    }
}
