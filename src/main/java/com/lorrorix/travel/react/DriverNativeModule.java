/*
 * Exposes native features to React Native under the module name "BridgeManager": fixed build
 * constants and config, WeChat and Alipay authorization, on-screen and scheduled notifications,
 * system settings screens and device info. The wallet manager, notification helper, timer manager
 * and event bus are injected in the constructor, and every @ReactMethod depends on that injection.
 * Results return to JavaScript through a Promise, while methods without one are fire-and-forget.
 * The static helpers work the other way, emitting named events from native code to JavaScript
 * whenever a React context exists.
 */
package com.lorrorix.travel.react;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.lorrorix.travel.MainApp;
import com.lorrorix.travel.data.Eventbus.RNNewOrderEvent;
import com.lorrorix.travel.data.TimerManager;
import com.lorrorix.travel.data.wallet.WalletManager;
import com.lorrorix.travel.ui.NotificationHelper;
import com.lorrorix.travel.util.MapListHelper;
import com.lorrorix.travel.util.RxEventBus;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.bugly.beta.Beta;

import java.util.HashMap;
import java.util.Map;

import logger.core.Logger;

public class DriverNativeModule extends ReactContextBaseJavaModule {

    private static final String ACTION_LOCATION_SOURCE_SETTINGS = "android.settings.LOCATION_SOURCE_SETTINGS";
    private static final String ACTION_NOTIFICATION_SETTINGS = "ACTION_NOTIFICATION_SETTINGS";
    /**
     * These package-private fields are filled by the injection in the constructor and stay null
     * until it runs.
     */
    WalletManager walletManager;
    NotificationHelper logNotification;
    TimerManager timerManager;
    RxEventBus rxEventBus;

    public DriverNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Injection must finish before React Native calls any method here, because the methods use
        // the injected fields directly.
        MainApp.getInstance().getAppComponent().inject(this);
    }

    @Override
    public String getName() {
        // JavaScript reaches this module as NativeModules.BridgeManager, so renaming it breaks
        // every caller on the JavaScript side.
        return "BridgeManager";
    }


    @Override
    public Map<String, Object> getConstants() {
        // React Native reads these constants when the module is set up, so JavaScript sees them as
        // fixed values rather than through an async call.
        final Map<String, Object> constants = new HashMap<>();
        constants.put("appType", "carpool");
        constants.put("FLAVOR", "production");
        constants.put("BUILD_TYPE", "release");
        constants.put("SENTRY_DSN", "https://PUBLIC_KEY@sentry.io/PROJECT_ID");
        constants.put("VERSION_CODE", 5106);
        constants.put("VERSION_NAME", "4.4.2");
        constants.put("DEBUG", false);
        constants.put("SERVER_URL", "https://api.travel.example");
        // LOCATION_SETTING is a real intent action, so openSetting starts it directly when
        // JavaScript passes it back.
        constants.put("LOCATION_SETTING", ACTION_LOCATION_SOURCE_SETTINGS);
        // NOTIFICATION_SETTING is not an Android action but a key that openSetting recognizes and
        // sends to gotoNotificationSetting.
        constants.put("NOTIFICATION_SETTING", ACTION_NOTIFICATION_SETTINGS);
        return constants;
    }

    @ReactMethod
    public void getConfig(Promise promise) {
        WritableMap config = Arguments.createMap();
        config.putString("appType", "carpool");
        config.putBoolean("isDebug", false);
        config.putString("flavor", "production");
        // The version name and code are joined with a dot, so "4.4.2" and 5106 give "4.4.2.5106".
        config.putString("version", String.format("%1$s.%2$d", "4.4.2", 5106));
        config.putString("SERVER_URL", "https://api.travel.example");
        promise.resolve(config);
    }

    @ReactMethod
    public void authWechatResolver(Promise promise) {
        // The wallet manager receives the promise and settles it once WeChat authorization
        // completes.
        walletManager.authWechat(promise);
    }

    @ReactMethod
    public void authAlipayResolver(String s, Promise promise) {
        // The Alipay call is static and receives the current activity along with the JavaScript
        // string.
        WalletManager.authAlipay(s, promise, getCurrentActivity());
    }

    @ReactMethod
    public void isWechatInstall(Promise promise) {
        // A new WeChat API object is created from the application context on each call, and the
        // promise resolves with a boolean.
        promise.resolve(WXAPIFactory.createWXAPI(MainApp.getInstance(), "YOUR_WECHAT_APP_ID").isWXAppInstalled());
    }

    @ReactMethod
    public void isWechatSupport(Promise promise) {
        promise.resolve(WXAPIFactory.createWXAPI(MainApp.getInstance(), "YOUR_WECHAT_APP_ID").b());
    }

    @ReactMethod
    public void checkUpgrade() {
        // 调用Bugly升级
        Beta.checkUpgrade(false, false);
    }

    @ReactMethod
    public void getMapList(ReadableArray list, Promise promise) {
        MapListHelper.resolveMapList(list, promise);
    }

    @ReactMethod
    public void newOrderCome() {
        Logger.verbose("newOrderCome");
        // The event has no fields, so subscribers respond to its type alone.
        rxEventBus.post(new RNNewOrderEvent());
    }

    @ReactMethod
    public void postNotification(ReadableMap data) {
        // A map without "title" is ignored silently. A missing "text" becomes "" and a missing
        // "interactive" becomes false, so {title: "A"} shows "A" with empty text and no
        // interaction.
        if (data.hasKey("title")) {
            String title = data.getString("title");
            String text = data.hasKey("text") ? data.getString("text") : "";
            boolean interactive = data.hasKey("interactive") ? data.getBoolean("interactive") : false;
            logNotification.show(title, text, interactive);
        }
    }

    @ReactMethod
    public void cancelAllNotification() {
        logNotification.cancelAll();
    }

    @ReactMethod
    public void localNotify(ReadableMap data) {
        Logger.info("localNotify= " + data);
        // All four keys are required or nothing is scheduled. The id is the handle that
        // cancelLocalNotify later uses, and time goes to the timer manager unchanged.
        if (data.hasKey("id") && data.hasKey("title") && data.hasKey("body") && data.hasKey("time")) {
            int id = data.getInt("id");
            String title = data.getString("title");
            String body = data.getString("body");
            int time = data.getInt("time");
            timerManager.schedule(MainApp.getInstance(), id, title, body, time);
        }
    }

    @ReactMethod
    public void cancelLocalNotify(ReadableMap data) {
        if (data.hasKey("id")) {
            int id = data.getInt("id");
            // Cancelling needs the same id that localNotify scheduled, and a map without "id" does
            // nothing.
            timerManager.cancel(getReactApplicationContext(), id);
        }
    }

    @ReactMethod
    public void areNotificationsEnabled(Promise promise) {
        // This resolves false when the user has turned off notifications for the app.
        boolean enable = NotificationManagerCompat.from(getReactApplicationContext()).areNotificationsEnabled();
        promise.resolve(enable);
    }

    private void gotoNotificationSetting() {
        Intent localIntent = new Intent();
        // Above API 25 the package goes in the standard APP_PACKAGE extra. On API 21–25 the same
        // action reads "app_package" and "app_uid" instead. Older systems fall back to the app's
        // details page.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("android.provider.extra.APP_PACKAGE", getReactApplicationContext().getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("app_package", getReactApplicationContext().getPackageName());
            localIntent.putExtra("app_uid", getReactApplicationContext().getApplicationInfo().uid);
        } else {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.addCategory("android.intent.category.DEFAULT");
            localIntent.setData(Uri.parse("package:" + getReactApplicationContext().getPackageName()));
        }
        // The intent starts from the current activity rather than the application context.
        getCurrentActivity().startActivity(localIntent);
    }

    @ReactMethod
    public void getDeviceInfo(Promise promise) {
        WritableMap info = Arguments.createMap();
        info.putString("brand", Build.BRAND);
        info.putString("model", Build.MODEL);
        info.putString("systemVersion", Build.VERSION.RELEASE);
        promise.resolve(info);
    }

    @ReactMethod
    public void openSetting(String name, Promise promise) {
        try {
            // A null name throws inside the try block and is rejected with code "400" like any
            // other failure.
            if (name.equals(ACTION_NOTIFICATION_SETTINGS)) {
                gotoNotificationSetting();
            } else {
                // Any other name is used as an intent action as it stands, for example the
                // LOCATION_SETTING constant.
                getCurrentActivity().startActivity(new Intent(name));
            }
            // The promise resolves true only when starting the activity did not throw.
            promise.resolve(true);
        } catch (Exception e) {
            promise.reject("400", e);
        }
    }

    /**
     * 发送 ReactNative Event
     */
    public static void sendEventToReactNative(String eventName) {
        ReactContext reactContext = null;
        try {
            // The host or instance manager may not be ready, so any exception is logged and leaves
            // the context null, which skips the emit.
            reactContext = MainApp.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        } catch (Exception e) {
            Logger.warn("e = " + e);
        }
        Logger.debug("reactContext = " + reactContext);
        if (reactContext != null) {
            Logger.info("send new_carpool_event");
            // Events are emitted with a null payload, so JavaScript listeners get only the event
            // name.
            reactContext.
                    getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).
                    emit(eventName, null);
        }
    }

    /**
     * 发送司机状态发送  Event
     */
    public static void notifyDriverStateChange() {
        Logger.debug("notifyDriverStateChange");
        // JavaScript must subscribe to this exact event name to hear driver state changes.
        sendEventToReactNative("carpool_driver_state_change");
    }

    public static void notifyDriverListenChange() {
        Logger.debug("notifyDriverListenChange");
        // JavaScript must subscribe to this exact event name to hear listen-status changes.
        sendEventToReactNative("listen_status_change");
    }
}
