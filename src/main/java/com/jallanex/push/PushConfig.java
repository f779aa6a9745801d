/*
 * Holds the per-vendor push credentials and the vivo switch that PushManager.registerPush reads to
 * choose and configure a vendor SDK. A PushConfig can only be made through Builder.build, which
 * copies the builder's fields in the private constructor. The class exposes getters only, so a
 * built config does not follow later builder changes.
 */
package com.jallanex.push;

public class PushConfig {

  /**
   * OPPO
   */
  private String oppoAppKey;
  private String oppoAppSecret;

  public String getOppoAppKey() {
    return oppoAppKey;
  }

  public String getOppoAppSecret() {
    return oppoAppSecret;
  }

  /**
   * Xiaomi
   */
  private String xiaomiAppId;
  private String xiaomiAppKey;

  public String getXiaomiAppId() {
    return xiaomiAppId;
  }

  public String getXiaomiAppKey() {
    return xiaomiAppKey;
  }

  /**
   * vivo
   */
  private boolean vivoEnabled;

  public boolean isVivoEnabled() {
    return vivoEnabled;
  }

  // Builder
  public static final class Builder {
    private String oppoAppKey;
    private String oppoAppSecret;
    private String xiaomiAppId;
    private String xiaomiAppKey;
    private boolean vivoEnabled;

    /**
     * Each setter returns this so calls can be chained before build(); a field whose setter is
     * never called stays null.
     */
    public Builder setOppoAppKey(String oppoAppKey) {
      this.oppoAppKey = oppoAppKey;
      return this;
    }

    public Builder setOppoAppSecret(String oppoAppSecret) {
      this.oppoAppSecret = oppoAppSecret;
      return this;
    }

    public Builder setXiaomiAppId(String xiaomiAppId) {
      this.xiaomiAppId = xiaomiAppId;
      return this;
    }

    public Builder setXiaomiAppKey(String xiaomiAppKey) {
      this.xiaomiAppKey = xiaomiAppKey;
      return this;
    }

    /**
     * Each call creates a new PushConfig, so one builder can produce several independent configs.
     */
    public PushConfig build() {
      return new PushConfig(this);
    }
  }

  /**
   * Copies every builder field one to one; the assignments are independent, so their order does
   * not matter.
   */
  private PushConfig(Builder builder) {
    oppoAppKey = builder.oppoAppKey;
    oppoAppSecret = builder.oppoAppSecret;
    xiaomiAppKey = builder.xiaomiAppKey;
    xiaomiAppId = builder.xiaomiAppId;
    vivoEnabled = builder.vivoEnabled;
  }


}
