/*
 * Holds four upload settings read from a JS map: debug flag, host name, server URL and flavor.
 * createConfig returns null unless all four keys are present. Values travel through Builder, and
 * newBuilder seeds a Builder from an existing Config so a changed copy can be built while the
 * original stays as it was.
 */
package com.ralrera.oss.data;

import com.facebook.react.bridge.ReadableMap;

public class Config {

  private boolean isDebug;
  private String hostName;
  private String serverUrl;
  private String flavor;

  /**
   * Values are copied at build time, so later changes to the same Builder do not affect a Config
   * already built.
   */
  private Config(Builder builder) {
    this.isDebug = builder.isDebug;
    this.hostName = builder.hostName;
    this.serverUrl = builder.serverUrl;
    this.flavor = builder.flavor;
  }

  public boolean isDebug() {
    return isDebug;
  }

  public String getHostName() {
    return hostName;
  }

  public String getServerUrl() {
    return serverUrl;
  }

  public String getFlavor() {
    return this.flavor;
  }

  public static Config createConfig(ReadableMap data) {
    // Keys must match these exact lowercase names. If any one is missing, the result is null
    // rather than a partly filled Config.
    if (data.hasKey("debug") &&
      data.hasKey("hostname") &&
      data.hasKey("serverurl") &&
      data.hasKey("flavor")
      ) {
      boolean debug = data.getBoolean("debug");
      String hostName = data.getString("hostname");
      String serverUrl = data.getString("serverurl");
      String flavor = data.getString("flavor");
      Config config = new Builder()
        .setIsDebug(debug)
        .setHostName(hostName)
        .setServerUrl(serverUrl)
        .setFlavor(flavor)
        .build();
      return config;
    }
    return null;
  }


  /**
   * Returns a Builder holding this config's values. Changing it and calling build yields a new
   * Config and leaves this one untouched.
   */
  public Builder newBuilder() {
    return new Builder(this);
  }

  @Override
  public String toString() {
    // Multi-line text used by RalreraOssModule's setupConfig log line.
    return "isDebug=" + isDebug + "\n" +
      " hostName=" + hostName + "\n" +
      " serverUrl=" + serverUrl + "\n" +
      " flavor=" + flavor;
  }

  /**
   * Unset fields keep Java defaults: isDebug false and the three strings null.
   */
  public static final class Builder {
    private boolean isDebug;
    private String hostName;
    private String serverUrl;
    private String flavor;

    public Builder() {

    }

    public Builder(Config config) {
      this.serverUrl = config.serverUrl;
      this.hostName = config.hostName;
      this.isDebug = config.isDebug;
      this.flavor = config.flavor;
    }


    /**
     * Each setter returns the same Builder so calls chain, as createConfig does.
     */
    public final Builder setServerUrl(String serverUrl) {
      this.serverUrl = serverUrl;
      return this;
    }

    public final Builder setHostName(String hostName) {
      this.hostName = hostName;
      return this;
    }

    public final Builder setIsDebug(boolean isDebug) {
      this.isDebug = isDebug;
      return this;
    }

    public final Builder setFlavor(String flavor) {
      this.flavor = flavor;
      return this;
    }

    public final Config build() {
      return new Config(this);
    }
  }
}
