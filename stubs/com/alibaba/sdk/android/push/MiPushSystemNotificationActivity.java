/*
 * Stand-in for Alibaba cloud push's Xiaomi notice screen (not served by any registry). The push
 * service starts it when a system notice is opened; it hands the subclass the notice that its
 * intent carries: "title", "content" and "extras" (a map of strings).
 */
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public abstract class MiPushSystemNotificationActivity extends Activity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<String, String> extras = (Map<String, String>) getIntent().getSerializableExtra("extras");
        onMiPushSysNoticeOpened(getIntent().getStringExtra("title"), getIntent().getStringExtra("content"),
                extras == null ? new HashMap<>() : extras);
    }

    protected abstract void onMiPushSysNoticeOpened(String title, String content, Map<String, String> extras);
}
