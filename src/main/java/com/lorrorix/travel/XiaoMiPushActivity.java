/*
 * Activity opened from a MiPush system notification: it injects itself through an
 * ActivityComponent built on the application's component, logs the opened notice and closes.
 */
package com.lorrorix.travel;

import android.os.Bundle;

import com.alibaba.sdk.android.push.MiPushSystemNotificationActivity;
import com.lorrorix.travel.di.component.ActivityComponent;
import com.lorrorix.travel.di.module.ActivityModule;

import java.util.Map;

import timber.log.Timber;

public class XiaoMiPushActivity extends MiPushSystemNotificationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on MainApp.getInstance() being set, which MainApp.onCreate does before any
        // activity runs.
        ActivityComponent.builder()
                .appComponent(MainApp.getInstance().getAppComponent())
                .build()
                .plus(new ActivityModule(this))
                .inject(this);
    }

    @Override
    protected void onMiPushSysNoticeOpened(String title, String content, Map<String, String> extras) {
        Timber.i("OnMiPushSysNoticeOpened, title: " + title + ", content: " + content + ", extMap: " + extras);
        // Finishes right after logging, so opening a notice leaves this activity off the back
        // stack.
        finish();
    }
}
