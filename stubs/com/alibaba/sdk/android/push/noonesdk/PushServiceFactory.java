/*
 * Stand-in for Alibaba cloud push (not served by any registry). No push server is reached: the
 * channel registers at once with a device id kept for this install, and no message ever arrives.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public class PushServiceFactory {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static CloudPushService getCloudPushService() {
        return new CloudPushService() {
            @Override
            public void register(Context context, CommonCallback callback) {
                // Calls onSuccess before register returns, on the caller's thread and with a fixed
                // response, whereas the real service calls back only after registering over the
                // network.
                callback.onSuccess("stand-in");
            }

            @Override
            public String getDeviceId() {
                SharedPreferences preferences = appContext.getSharedPreferences("push_stand_in", Context.MODE_PRIVATE);
                String id = preferences.getString("device_id", null);
                if (id == null) {
                    id = UUID.randomUUID().toString();
                    preferences.edit().putString("device_id", id).apply();
                }
                return id;
            }
        };
    }
}
