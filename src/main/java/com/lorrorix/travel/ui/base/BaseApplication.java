/*
 * Keeps a static reference to the running application, set in onCreate, and serves the activity
 * injector from the subclass's AppComponent.
 */
package com.lorrorix.travel.ui.base;

import android.app.Activity;
import android.app.Application;

import com.lorrorix.travel.di.component.AppComponent;

import dagger.android.AndroidInjector;
import dagger.android.HasActivityInjector;

/**
 * The application base: the app-wide instance and the activity injector that
 * AndroidInjection.inject asks for, both from the application component.
 */
public abstract class BaseApplication extends Application implements HasActivityInjector {

    private static BaseApplication instance;

    /**
     * Null until onCreate has run.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    public abstract AppComponent getAppComponent();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        // The subclass must have its component ready by the first AndroidInjection.inject call.
        return getAppComponent().activityInjector();
    }
}
