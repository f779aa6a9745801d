/*
 * Process-wide singleton that picks one push vendor for the device and starts that vendor's SDK.
 * registerPush tries Huawei HMS, then vivo, then OPPO, and falls back to Xiaomi, stopping at the
 * first match. Every branch saves the chosen vendor name in PushPreferences. initPush must run
 * first to supply the PushConfig. The vendor listeners created here call back into logPushEvent
 * and appContext.
 */
package com.jallanex.push;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;

public class PushManager {

  /**
   * volatile makes the double-checked locking in getInstance publish a fully built instance to
   * other threads.
   */
  private static volatile PushManager instance = null;

  private static final Object lock = new Object();

  /**
   * Package-private so OppoPushCallback can reach PushPreferences; it stays null when both
   * constructor arguments are null.
   */
  Context appContext;

  private PushCallback callback;

  /**
   * Constant names are saved through name() as the brand string, so renaming one changes what
   * PushModule.getBrand returns.
   */
  private enum Vendor {
    vivo,
    oppo,
    xiaomi,
    huawei
  }

  private Application application;

  private PushConfig config;

  private Activity activity;


  private PushManager (Application application, Activity activity) {
    this.application = application;
    this.activity = activity;
    if (this.application != null) {
      this.appContext = this.application.getApplicationContext();
    } else if (this.activity != null) {
      this.appContext = this.activity.getApplicationContext();
    }
  }

  /**
   * Only the first call's arguments are used; later calls return the same instance and ignore
   * theirs.
   */
  public static PushManager getInstance (Application application, Activity activity) {
    if (instance == null) {
      synchronized (lock) {
        if (instance == null) {
          instance = new PushManager(application, activity);
        }
      }
    }
    return instance;
  }

  // 初始化
  public void initPush(PushConfig config, PushCallback callback) {
    // Replaces any earlier config and callback, and registerPush runs again on every call.
    this.config = config;
    this.callback = callback;
    this.registerPush();
  }

  public void registerPush() {

    // Calling registerPush before initPush only logs and returns.
    if (config == null) {
      Log.d("SDPushManager", "push config is null");
      return;
    }

    // 0 means HMS is available on this device
    if (HuaweiMobileServicesUtil.isHuaweiMobileServicesAvailable(this.appContext, HuaweiApiAvailability.getServicesVersionCode()) == 0) {
      Log.d("SDPushManager", "support HUAWEI push");
      PushPreferences.getInstance(this.appContext).setBrand(Vendor.huawei.name());
      HMSAgent.init(application, activity);
      return;
    }

    if (config.isVivoEnabled() && PushClient.getInstance(appContext).isSupport()) {
      Log.d("SDPushManager", "support VIVO push");
      PushPreferences.getInstance(appContext).setBrand(Vendor.vivo.name());
      PushClient.getInstance(appContext).initialize();
      // A VivoPushException is printed and swallowed, and the method still returns, so no other
      // vendor is tried.
      try {
        PushClient.getInstance(appContext).checkManifest();
        PushClient.getInstance(appContext).turnOnPush(new VivoStateListener(this));
      } catch (VivoPushException e) {
        e.printStackTrace();
      }
      return;
    }

    if (com.coloros.mcssdk.a_2.a(appContext)) {
      Log.d("SDPushManager", "support OPPO push");
      // The brand is saved before the key check, so it reads oppo even when missing credentials
      // stop the registration.
      PushPreferences.getInstance(appContext).setBrand(Vendor.oppo.name());
      if (TextUtils.isEmpty(config.getOppoAppKey()) || TextUtils.isEmpty(config.getOppoAppSecret())) {
        Log.d("SDPushManager", "OPPO App configure is null");
        return;
      }
      try {
        com.coloros.mcssdk.a_2.a().a(appContext, config.getOppoAppKey(), config.getOppoAppSecret(), new OppoPushCallback(this));
      } catch (Exception e) {
        e.printStackTrace();
      }

      return;
    }

    // Reached only when no earlier branch matched; the brand is set to xiaomi even if the
    // credential check below returns.
    PushPreferences.getInstance(appContext).setBrand(Vendor.xiaomi.name());

    if (TextUtils.isEmpty(config.getXiaomiAppId()) || TextUtils.isEmpty(config.getXiaomiAppKey())) {
      Log.d("SDPushManager", "xiaomi app configure is empty");
      return;
    }

    com.xiaomi.mipush.sdk.f_2.c(appContext, config.getXiaomiAppId(), config.getXiaomiAppKey());

  }

  void logPushEvent(String event, String detail) {
    // Joins event and detail with no separator, e.g. ("注册成功", "requestCode=0 registerId=x") logs
    // "注册成功requestCode=0 registerId=x".
    Log.d("SDPushManager", String.format("%1$s%2$s", event, detail));
  }
}
