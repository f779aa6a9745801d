/*
 * Records the latest registration id, account, alias, topic and accept-time window reported
 * through the overridden callbacks in instance fields. A successful operation is one where
 * message.c() returns 0. Only the registration id leaves this object: on a successful "register"
 * result it is passed to the shared PushHelper. When permissions are reported as needed on API 23
 * and above, and the app also targets API 23 or higher, PermissionActivity is opened with the
 * list.
 */
package com.ralrera.xiaomi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.ralrera.PushHelper;
import com.xiaomi.mipush.sdk.h;
import com.xiaomi.mipush.sdk.i;
import com.xiaomi.mipush.sdk.m;

import java.util.List;

public class XiaomiMessageReceiver extends m {

    /**
     * The callbacks below write these fields; regId is the only one passed on.
     */
    private String regId;
    private String account;
    private String alias;
    private String topic;
    private String acceptTime;
    private String acceptTimeEnd;

    @Override
    public final void a(i message) {
        Log.v("XiaomiMessageReceiver", "onReceivePassThroughMessage is called. " + message.toString());
        // In all three message callbacks the topic from d() takes precedence. The alias from c()
        // is stored only when d() is empty, so a message carrying both updates only topic.
        if (!TextUtils.isEmpty(message.d())) {
            topic =  message.d();
        } else if (!TextUtils.isEmpty(message.c())) {
            alias =  message.c();
        }
    }

    @Override
    public final void b(i message) {
        Log.v("XiaomiMessageReceiver", "onNotificationMessageClicked is called. " + message.toString());
        if (!TextUtils.isEmpty(message.d())) {
            topic =  message.d();
        } else if (!TextUtils.isEmpty(message.c())) {
            alias =  message.c();
        }
    }

    @Override
    public final void c(i message) {
        Log.v("XiaomiMessageReceiver", "onNotificationMessageArrived is called. " + message.toString());
        if (!TextUtils.isEmpty(message.d())) {
            topic =  message.d();
        } else if (!TextUtils.isEmpty(message.c())) {
            alias =  message.c();
        }
    }

    @Override
    public final void a(Context context, h message) {
        Log.v("XiaomiMessageReceiver", "onCommandResult is called. " + message.toString());
        String command = message.a();
        List<String> arguments = message.b();
        // The first two arguments are read defensively. A null or short list gives null instead of
        // throwing; for example, a one-element list sets cmdArg1 and leaves cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);

        if (("register").equals(command)) {
            // A non-zero c() leaves every stored field unchanged for any command.
            if (message.c() == 0) {
                regId =  cmdArg1;
                PushHelper.getInstance(context).setRegId(regId);
            }
        } else if (("set-alias").equals(command)) {
            if (message.c() == 0) {
                alias =  cmdArg1;
            }
        } else if (("unset-alias").equals(command)) {
            // Like set-alias, this stores the command's first argument in alias rather than
            // clearing it. The unset-account branch does the same with account.
            if (message.c() == 0) {
                alias =  cmdArg1;
            }
        } else if (("set-account").equals(command)) {
            if (message.c() == 0) {
                account =  cmdArg1;
            }
        } else if (("unset-account").equals(command)) {
            if (message.c() == 0) {
                account =  cmdArg1;
            }
        } else if (("subscribe-topic").equals(command)) {
            if (message.c() == 0) {
                topic =  cmdArg1;
            }
        } else if (("unsubscibe-topic").equals(command)) {
            if (message.c() == 0) {
                topic =  cmdArg1;
            }
        } else if (("accept-time").equals(command)) {
            // accept-time is the only command that uses two arguments: cmdArg1 is stored as the
            // start of the window and cmdArg2 as its end.
            if (message.c() == 0) {
                acceptTime = cmdArg1;
                acceptTimeEnd = cmdArg2;
            }
        }
    }

    @Override
    public final void b(Context context, h message) {
        Log.v("XiaomiMessageReceiver", "onReceiveRegisterResult is called. " + message.toString());
        String command = message.a();
        List<String> arguments = message.b();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        // Only "register" is handled here. A successful registration reaches PushHelper from this
        // callback and also from the command-result callback above, so setRegId can run twice for
        // one registration.
        if (("register").equals(command)) {
            if (message.c() == 0) {
                regId =  cmdArg1;
                Log.d("XiaomiMessageReceiver", "regId=" + regId);
                PushHelper.getInstance(context).setRegId(regId);
            }
        }
    }

    @Override
    public final void a(Context context, String[] permissions) {
        // The superclass handler runs first. On older devices, or when the app targets below API
        // 23, only the log line follows.
        super.a(context, permissions);
        Log.e("XiaomiMessageReceiver", "onRequirePermissions is called. need permission" + formatPermissions(permissions));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            Log.d("XiaomiMessageReceiver", "TO PERMISSION ACTIVITY");
            Intent intent = new Intent();
            intent.putExtra("permissions", permissions);
            intent.setComponent(new ComponentName(context.getPackageName(), PermissionActivity.class.getCanonicalName()));
            // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an
            // Activity. EXCLUDE_FROM_RECENTS keeps the permission screen out of the recents list.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(intent);
        }
    }

    /**
     * Joins the names with single spaces plus a leading and trailing space. For example, {"A","B"}
     * gives " A B ", and an empty array gives " ".
     */
    private static String formatPermissions(String[] permissions) {
        String ret = " ";
        for (int x = 0, s = permissions.length; x < s; x ++) {
            ret = ret + permissions[x] + " ";
        }
        return ret;
    }
}
