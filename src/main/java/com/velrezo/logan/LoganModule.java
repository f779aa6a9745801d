/*
 * React Native module, registered under the name RNLogan, that lets JavaScript configure Logan,
 * pass messages to it and trigger uploads. configure sets up the same global Logan store as
 * LoganLogger. log and flush forward straight to Logan. upload collects the app version, today's
 * date and a Basic authorization header into a parameter map, then passes them to Logan.s. The
 * result callback settles the JavaScript promise from the HTTP code and response body.
 */
package com.velrezo.logan;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;
import android.util.Log;

import com.dianping.logan.Logan;
import com.dianping.logan.LoganConfig;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.io.File;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LoganModule extends ReactContextBaseJavaModule {

    private final static String TAG = "LoganModule";
    /**
     * Kept to reach the cache and files directories and the package manager.
     */
    private final ReactApplicationContext reactContext;

    @Override
    public String getName() {
        return "RNLogan";
    }

    public LoganModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    /**
     * Same settings as the LoganLogger constructor, so either one can be the first to initialise
     * Logan.
     */
    @ReactMethod
    public void configure() {
        LoganConfig.Builder builder = new LoganConfig.Builder();

        builder.setCachePath(this.reactContext.getCacheDir().getAbsolutePath());
        builder.setPath(this.reactContext.getFilesDir().getAbsolutePath() + File.separator + "logan_v1");
        builder.setEncryptKey16("0123456789012345".getBytes());
        builder.setEncryptIV16("0123456789012345".getBytes());
        Logan.init(builder.build());
        Logan.setDebug(true);
        Logan.setOnLoganProtocolStatus((cmd, code) -> Log.i(TAG, "clogan > cmd : " + cmd + " | code : " + code));
    }

    @ReactMethod
    public void flush() {
        Logan.f();
    }

    @ReactMethod
    public void log(String msg, int flag) {
        // JavaScript's message and integer flag are passed to Logan.w unchanged.
        Logan.w(msg, flag);
    }

    @ReactMethod
    public void upload(
            String endpoint,
            String appId,
            String unionId,
            String deviceId,
            String authorization,
            String authorizationText,
            Promise promise
    ) {
        // If the package lookup fails, the trace is printed and the upload still goes ahead with
        // empty version fields.
        String versionName = "";
        String versionCode = "";
        PackageManager manager = reactContext.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(reactContext.getPackageName(), 0);
            versionName = info.versionName;
            versionCode = String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // The same fileDate is sent as a parameter and as the date argument to Logan.s, so the two
        // always match. It is formatted as year-month-day in the default locale.
        String fileDate = sdf.format(new Date(System.currentTimeMillis()));

        Map<String, String> params = new HashMap<>();
        params.put("fileDate", fileDate);
        params.put("appId", appId);
        params.put("unionId", unionId);
        params.put("deviceId", deviceId);
        params.put("buildVersion", versionCode);
        params.put("appVersion", versionName);
        params.put("platform", "1");
        // Joins the two credentials with a colon and Base64-encodes the UTF-8 bytes without line
        // breaks; e.g. "user" and "pw" give "Basic dXNlcjpwdw==".
        params.put("Authorization", "Basic " + Base64.encodeToString((authorization + ":" + authorizationText).getBytes(Charset.forName("UTF8")), Base64.NO_WRAP));

        Logan.s(
                endpoint,
                fileDate,
                params,
                (code, body) -> {
                    Log.i(TAG, "日志上传结果, http状态码: " + code + ", 详细: " + ((body != null) ? new String(body) : ""));
                    // Resolves true only for code 200 with a non-null body; anything else rejects
                    // with a code such as "LoganUploadError:500".
                    if (code == 200 && body != null) {
                        promise.resolve(true);
                    } else {
                        promise.reject("LoganUploadError:" + code, "上传失败");
                    }
                }
        );
    }
}
