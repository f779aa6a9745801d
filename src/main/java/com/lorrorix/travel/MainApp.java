package com.lorrorix.travel;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.HuaWeiRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.lorrorix.travel.di.component.AppComponent;
import com.lorrorix.travel.di.component.DaggerAppComponent;
import com.lorrorix.travel.di.module.AppModule;
import com.lorrorix.travel.ui.base.BaseApplication;

/**
 * The static instance is set only in onCreate, so getInstance returns null before that runs.
 */
public class MainApp extends BaseApplication {

    static MainApp instance;
    AppComponent appComponent;

    private static synchronized void setInstance(MainApp instance) {
        MainApp.instance = instance;
    }

    public static MainApp getInstance() {
        return instance;
    }


    // Builds the application component on first use.
    public final AppComponent getAppComponent() {
        if (appComponent == null) {
            DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
            // AppModule is constructed around this application instance.
            builder.appModule = a.a.d_2.a(new AppModule(this));
            if (builder.appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            appComponent = new DaggerAppComponent(builder, (byte) 0);
        }
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code reached from the later steps in onCreate can call getInstance.
        setInstance(this);

        b.a.a.a.c_2.a(this, new com.a.a.a_2());

        g.a.a_2.a(new g.a.a_2.a_3());


        PushServiceFactory.init(this);
        final CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();

        // The MiPush and Huawei registrations run only in onSuccess, after cloud push registration
        // has succeeded.
        cloudPushService.register(this, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                g.a.a_2.d("init cloudchannel success, deviceId:" + cloudPushService.getDeviceId());
                MiPushRegister.register(MainApp.this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
                HuaWeiRegister.register(MainApp.this);
            }

            @Override
            public void onFailed(String s, String s1) {
                g.a.a_2.c("init cloudchannel failed -- errorcode:" + s + " -- errorMessage:" + s1);
            }
        });

        com.d.a.a_2.a();

        // This builds the component here unless something requested it earlier; the lifecycle
        // callbacks come from that same cached component.
        registerActivityLifecycleCallbacks(getAppComponent().activityLifecycleCallbacks());

    }


}
