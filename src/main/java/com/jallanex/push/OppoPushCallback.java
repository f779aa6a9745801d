/*
 * Receives result callbacks from the com.coloros.mcssdk SDK and turns each into a log line through
 * PushManager.logPushEvent. PushManager.registerPush creates an instance in its OPPO branch and
 * hands it to that SDK. A code of 0 counts as success, and the list-based handlers then print the
 * list contents with Arrays.toString. The handler that logs the registration labels is the one
 * that changes state: on code 0 it saves the returned registerId as the device token in
 * PushPreferences, where PushModule reads it.
 */
package com.jallanex.push;

import java.util.Arrays;
import java.util.List;

class OppoPushCallback implements com.coloros.mcssdk.d.b_2 {

    /**
     * Shared PushManager, used for logging and, on registration, for its appContext.
     */
    final PushManager manager;

    OppoPushCallback (PushManager manager) {
        this.manager = manager;
    }

    /**
     * Empty handler, so results delivered here are dropped without a log line.
     */
    @Override
    public void b(int code, List<com.coloros.mcssdk.e.e_2> list) {

    }

    @Override
    public void e(int code, List<com.coloros.mcssdk.e.e_2> list) {

    }

    @Override
    public void f(int code, List<com.coloros.mcssdk.e.e_2> list) {

    }

    /**
     * Success means code 0 and nothing else; the failure branch logs only the code and never reads
     * the list.
     */
    @Override
    public void g(int i, List<com.coloros.mcssdk.e.e_2> list) {
        if (i == 0) {
            manager.logPushEvent("获取别名成功", "code=" + i + ",msg=" + Arrays.toString(list.toArray()));
        } else {
            manager.logPushEvent("获取别名失败", "code=" + i);
        }
    }

    @Override
    public void i(int i, List<com.coloros.mcssdk.e.e_2> list) {
        if (i == 0) {
            manager.logPushEvent("获取标签成功", "code=" + i + ",msg=" + Arrays.toString(list.toArray()));
        } else {
            manager.logPushEvent("获取标签失败", "code=" + i);
        }
    }

    @Override
    public void h(int i, List<com.coloros.mcssdk.e.e_2> list) {
        if (i == 0) {
            manager.logPushEvent("取消别名成功", "code=" + i + ",msg=" + Arrays.toString(list.toArray()));
        } else {
            manager.logPushEvent("取消别名失败", "code=" + i);
        }
    }

    @Override
    public void a(int i, String s) {

    }

    /**
     * Both code and status must be 0 for the normal label; e.g. code=0,status=1 logs the error
     * label with both numbers.
     */
    @Override
    public void a(int code, int status) {
        if (code == 0 && status == 0) {
            manager.logPushEvent("通知状态正常", "code=" + code + ",status=" + status);
        } else {
            manager.logPushEvent("通知状态错误", "code=" + code + ",status=" + status);
        }
    }

    @Override
    public void b(int code, int status) {
        if (code == 0 && status == 0) {
            manager.logPushEvent("Push状态正常", "code=" + code + ",status=" + status);
        } else {
            manager.logPushEvent("Push状态错误", "code=" + code + ",status=" + status);
        }
    }

    /**
     * On code 0 the registerId is written as DEVICE_TOKEN before logging, so
     * PushModule.getDeviceToken returns it afterwards; any other code leaves the stored token
     * unchanged.
     */
    @Override
    public void b(int code, String registerId) {
        if (code == 0) {
            PushPreferences.getInstance(manager.appContext).setDeviceToken(registerId);
            manager.logPushEvent("注册成功", "requestCode=" + code + " registerId=" + registerId);
        } else {
            manager.logPushEvent("注册失败", "requestCode=" + code + " registerId=" + registerId);
        }
    }

    @Override
    public void d(int code, List<com.coloros.mcssdk.e.e_2> list) {
        if (code == 0) {
            manager.logPushEvent("取消标签成功", "code=" + code + ",msg=" + Arrays.toString(list.toArray()));
        } else {
            manager.logPushEvent("取消标签失败", "code=" + code);
        }
    }

    @Override
    public void a(int code, List<com.coloros.mcssdk.e.e_2> list) {
        if (code == 0) {
            manager.logPushEvent("设置别名成功", "code=" + code + ",msg=" + Arrays.toString(list.toArray()));
        } else {
            manager.logPushEvent("设置别名失败", "code=" + code);
        }
    }

    @Override
    public void c(int i, List<com.coloros.mcssdk.e.e_2> list) {
        if (i == 0) {
            manager.logPushEvent("设置标签成功", "code=" + i + ",msg=" + Arrays.toString(list.toArray()));
        } else {
            manager.logPushEvent("设置标签失败", "code=" + i);
        }
    }

    /**
     * Takes only a result code: 0 logs the success label and any other value logs the failure
     * label.
     */
    @Override
    public void a(int code) {
        if (code == 0) {
            manager.logPushEvent("注销成功", "code=" + code);
        } else {
            manager.logPushEvent("注销失败", "code=" + code);
        }
    }
}
