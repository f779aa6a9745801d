/*
 * Receives callbacks from the mcssdk PushService. The lifecycle overrides only call super. The two
 * message callbacks only log their argument. The command callback saves the message content as the
 * device token through PushHelper, where SdPushModule.getDeviceToken reads it.
 */
package com.ralrera.oppo;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.coloros.mcssdk.PushService;
import com.coloros.mcssdk.e.a_2;
import com.coloros.mcssdk.e.b_2;
import com.coloros.mcssdk.e.d;
import com.ralrera.PushHelper;

public class SdPushMessageService extends PushService {
    /**
     * Only delegates to the base service, keeping its start and bind behaviour unchanged.
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    /**
     * 通知消息的回调
     */
    @Override
    public final void a(a_2 appMessage) {
        Log.d("SdPushMessageService", "appMessage=" + appMessage);
    }

    /**
     * 透传消息的回调
     */
    @Override
    public final void a(d dataMessage) {
        Log.d("SdPushMessageService", "sptDataMessage=" + dataMessage);
    }

    /**
     * 命令消息的回调
     */
    @Override
    public final void a(Context context, b_2 commandMessage) {
        Log.d("SdPushMessageService", "commandMessage=" + commandMessage);
        // The string from c() is saved as the token on every command message, and each one
        // overwrites the last.
        String content = commandMessage.c();
        PushHelper.getInstance(context).saveToken(content);
    }
}
