/*
 * Parses and holds the settings for opening the WebSocket connection, built from the map
 * JavaScript passes to connect. fromReadableMap requires url and accessToken and returns null if
 * either key is absent. Every other key is optional and has a default. The access token is masked
 * in both log paths, while toString prints the device token as is.
 */
package com.jallanex.websocket.data;

import android.util.Log;

import com.facebook.react.bridge.ReadableMap;

/**
 * Websocket client configuration.
 */
public class ClientConfig {
    /**
     * The initializer is overwritten by the constructor; fromReadableMap supplies 0 when mode is
     * absent.
     */
    private int mode = 0;
    private String url;
    private String applicationId;
    private String versionName;
    private String accessToken;
    private String userName;
    /**
     * Boxed so that an absent userId stays null instead of becoming 0.
     */
    private Integer userId;
    private String deviceToken;
    private String pushBrand;

    private ClientConfig(
            int mode,
            String url,
            String applicationId,
            String versionName,
            Integer userId,
            String userName,
            String accessToken,
            String brand,
            String deviceToken) {
        this.mode = mode;
        this.url = url;
        this.applicationId = applicationId;
        this.versionName = versionName;
        this.userId = userId;
        this.userName = userName;
        this.accessToken = accessToken;
        this.pushBrand = brand;
        this.deviceToken = deviceToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    /**
     * Autoboxes the int field, so this never returns null, unlike getUserId.
     */
    public Integer getMode() {
        return mode;
    }

    public String getPushBrand() {
        return pushBrand;
    }

    public String getUrl() {
        return url;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getVersionName() {
        return versionName;
    }

    @Override
    public String toString() {
        // Shows the access token as *** when set and null otherwise. userName and pushBrand are
        // left out.
        return "mode=" + mode +
                ", url=" + url +
                ", applicationId=" + applicationId +
                ", versionName=" + versionName +
                ", userId=" + userId +
                ", accessToken=" + (accessToken == null ? null : "***") +
                ",deviceToken=" + deviceToken;
    }

    public static ClientConfig fromReadableMap(ReadableMap configMap) {
        // Only the presence of the key is checked here, not its value.
        if (!configMap.hasKey("url")) {
            return null;
        }
        String url = configMap.getString("url");

        if (!configMap.hasKey("accessToken")) {
            return null;
        }
        String accessToken = configMap.getString("accessToken");

        // Logs only whether a token exists, never its value.
        Log.d("Config", "token=" + (accessToken == null ? null : "***"));
        String applicationId = "";
        if (configMap.hasKey("appId")) {
            applicationId = configMap.getString("appId");
        }

        String versionName = "";
        if (configMap.hasKey("appVersion")) {
            versionName = configMap.getString("appVersion");
        }

        int mode = 0;
        if (configMap.hasKey("mode")) {
            mode = configMap.getInt("mode");
        }

        // Stays null when absent, and getUserId passes that null on to callers.
        Integer userId = null;
        if (configMap.hasKey("userId")) {
            userId = configMap.getInt("userId");
        }

        String userName = "";
        if (configMap.hasKey("userName")) {
            userName = configMap.getString("userName");
        }

        // deviceToken and pushBrand default to null, whereas the other optional strings default to
        // empty.
        String deviceToken = null;
        if (configMap.hasKey("deviceToken")) {
            deviceToken = configMap.getString("deviceToken");
        }

        String brand = null;
        if (configMap.hasKey("pushBrand")) {
            brand = configMap.getString("pushBrand");
        }

        return new ClientConfig(mode, url, applicationId, versionName, userId, userName, accessToken, brand, deviceToken);
    }
}
