/*
 * Stand-in for Alibaba cloud push's Huawei channel (not served by any registry): registers nothing.
 */
package com.alibaba.sdk.android.push.register;

import android.app.Application;

public class HuaWeiRegister {
    public static void register(Application application) {
    }
}
