/*
 * Stand-in for Alibaba cloud push (not served by any registry): the push channel.
 */
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    void register(Context context, CommonCallback callback);

    String getDeviceId();
}
