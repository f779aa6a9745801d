/*
 * The local API server's sign-up calls (part of the app-server replacement in stubs/): a driver's
 * details (driver_detail and vehicle_detail, created by POST and changed by PATCH, read back with
 * drivers/{id}) and the pictures they refer to, each kept as a file.
 */
package com.lorrorix.travel.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

class SignupApi {

    static void register(ApiServer server) {
        ServerState state = server.state;
        server.on("POST", "pictures", true, request -> {
            if (state.refusePictures) throw new ApiServer.ApiError(507, "insufficient_storage", "图片保存失败");
            byte[] image = imagePart(request);
            try {
                File file = new File(Files.createTempDirectory("pictures").toFile(), (state.pictures.size() + 1) + ".jpg");
                Files.write(file.toPath(), image);
                ServerState.Picture picture = new ServerState.Picture();
                picture.id = state.pictures.size() + 1;
                picture.url = file.toURI().toString();
                state.pictures.add(picture);
                return picture;
            } catch (IOException e) {
                throw new ApiServer.ApiError(507, "insufficient_storage", e.getMessage());
            }
        });
        server.on("GET", "drivers/{id}", true, request -> {
            long id = state.driver(request.id(0)).id;
            JsonObject detail = new JsonObject();
            detail.addProperty("id", id);
            JsonObject driver = profile(server, state.driverDetails.get(id));
            if (driver != null) detail.add("avatar", driver.remove("avatar"));
            detail.add("driver_profile", driver);
            detail.add("car_profile", profile(server, state.vehicleDetails.get(id)));
            return detail;
        });
        details(server, "driver_detail", state.driverDetails);
        details(server, "vehicle_detail", state.vehicleDetails);
    }

    /** POST creates the details, PATCH changes the fields it is given. */
    private static void details(ApiServer server, String name, Map<Long, JsonObject> store) {
        server.on("POST", "drivers/{id}/" + name, true, request -> {
            long id = server.state.driver(request.id(0)).id;
            if (store.containsKey(id)) throw new ApiServer.ApiError(422, "already_exists", name + " exists");
            store.put(id, request.json);
            return request.json;
        });
        server.on("PATCH", "drivers/{id}/" + name, true, request -> {
            JsonObject stored = store.get(server.state.driver(request.id(0)).id);
            if (stored == null) throw new ApiServer.ApiError(404, "not_found", "no " + name);
            for (Map.Entry<String, JsonElement> field : request.json.entrySet()) stored.add(field.getKey(), field.getValue());
            return stored;
        });
    }

    /** The stored fields, with each picture id ("x_id") given as the picture ("x"). */
    private static JsonObject profile(ApiServer server, JsonObject stored) {
        ServerState state = server.state;
        if (stored == null) return null;
        JsonObject profile = new JsonObject();
        for (Map.Entry<String, JsonElement> field : stored.entrySet()) {
            String key = field.getKey();
            if (key.endsWith("_id")) {
                int index = field.getValue().getAsInt() - 1;
                profile.add(key.substring(0, key.length() - 3), index >= 0 && index < state.pictures.size()
                        ? server.gson.toJsonTree(state.pictures.get(index)) : null);
            } else {
                profile.add(key, field.getValue());
            }
        }
        return profile;
    }

    /** The content of the multipart part named "image". */
    private static byte[] imagePart(ApiServer.Request request) throws ApiServer.ApiError {
        String type = String.valueOf(request.headers.get("content-type"));
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/") || at < 0) throw new ApiServer.ApiError(422, "invalid_request", "not multipart");
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + type.substring(at + 9).replace("\"", "");
        for (String part : body.split(delimiter)) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0 || !part.substring(0, headersEnd).contains("name=\"image\"")) continue;
            return part.substring(headersEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
        }
        throw new ApiServer.ApiError(422, "invalid_request", "image is missing");
    }
}
