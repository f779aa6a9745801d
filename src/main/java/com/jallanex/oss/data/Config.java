/*
 * Holds the server URL and debug flag read from a React Native ReadableMap. The constructor is
 * private, so instances come only from createConfig.
 */
package com.jallanex.oss.data;

import com.facebook.react.bridge.ReadableMap;

public class Config {
  public String getServerUrl() {
    return serverUrl;
  }

  public boolean isDebug() {
    return isDebug;
  }

  private String serverUrl;
  private boolean isDebug;;

  public static Config createConfig(ReadableMap readableMap) {
    // If either key is absent, this returns null rather than a partial config, so callers must
    // null-check before building Retrofit.
    if (!readableMap.hasKey("debug") || !readableMap.hasKey("serverUrl")) {
      return null;
    }
    boolean debug = readableMap.getBoolean("debug");
    String serverUrl = readableMap.getString("serverUrl");
    Config config = new Config();
    config.serverUrl = serverUrl;
    config.isDebug = debug;
    return config;
  }

  private Config() {
  }
}
