/*
 * Holds one avatar's data parsed from a JavaScript map: an id, coordinates, an optional icon URL
 * and a direction string, all set only in the constructor. AvatarMapView uses the id to resolve
 * selection and the coordinates to frame the camera.
 */
package com.jallanex.drivermap;

import com.amap.api.maps.model.LatLng;
import com.facebook.react.bridge.ReadableMap;

public class Avatar {
    private double latitude;
    private double longitude;
    private String direction;
    private String iconUrl;
    private String id;

    public Avatar(String id, double latitude, double longitude, String avatarUrl, String direction) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.iconUrl = avatarUrl;
        this.direction = direction;
    }

    public static Avatar fromReadableMap(ReadableMap readableMap) {
        String id = readableMap.getString("id");
        // icon is the only optional key; the other four are read unconditionally.
        String icon = readableMap.hasKey("icon") ? readableMap.getString("icon") : null;
        double latitude = readableMap.getDouble("latitude");
        double longitude = readableMap.getDouble("longitude");
        String direction = readableMap.getString("direction");
        return new Avatar(id, latitude, longitude, icon, direction);
    }

    public String getId() {
        return id;
    }

    public LatLng getLatLng() {
        // Builds a new LatLng on each call.
        return new LatLng(latitude, longitude);
    }

    public boolean isOrigin() {
        // Requires a non-null direction; the match with "origin" is case-sensitive.
        return direction.equals("origin");
    }

    @Override
    public String toString() {
        return "id:" + id + ", latitude: " + latitude + ", longitude: " + longitude
                + ", avatarUrl: " + iconUrl + ", direction: " + direction;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
