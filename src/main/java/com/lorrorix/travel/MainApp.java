/*
 * Application subclass that, on creation, publishes itself as a static instance, starts
 * Crashlytics and Timber debug logging, registers with the Alibaba cloud push channel, and hooks
 * the dependency graph's activity lifecycle callbacks into the app. The AppComponent is built
 * lazily by getAppComponent, so onCreate and later callers such as activities reuse it once it
 * exists.
 */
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
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;
import timber.log.Timber;

public class MainApp extends BaseApplication {

    /**
     * Set in onCreate, so getInstance returns null until the Application has been created.
     */
    static MainApp instance;
    AppComponent appComponent;

    private static synchronized void setInstance(MainApp instance) {
        MainApp.instance = instance;
    }

    public static MainApp getInstance() {
        return instance;
    }


    // Builds the application component on first use.
    @Override
    public final AppComponent getAppComponent() {
        // AppModule receives this Application, which ties the graph to the application object;
        // later calls return the cached component.
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        }
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before push registration and the lifecycle hook, so callbacks started from them see
        // a non-null instance.
        setInstance(this);

        Fabric.with(this, new Crashlytics());

        Timber.plant(new Timber.DebugTree());


        PushServiceFactory.init(this);
        final CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();

        // Registration is asynchronous: the MiPush and Huawei vendor channels are registered only
        // inside onSuccess, while onFailed just logs the error code and message.
        cloudPushService.register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Timber.w("init cloudchannel success, deviceId:" + cloudPushService.getDeviceId());
                MiPushRegister.register(MainApp.this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
                HuaWeiRegister.register(MainApp.this);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Timber.i("init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });

        // Builds the component here if nothing has asked for it yet; its lifecycle callbacks then
        // see each activity created after this point.
        registerActivityLifecycleCallbacks(getAppComponent().activityLifecycleCallbacks());

    }


}
