/*
 * Supplies the Activity given at construction to ActivityComponent.Injector, so its injections can
 * depend on Activity.
 */
package com.lorrorix.travel.di.module;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

/**
 * The screen that an activity-level injection runs for.
 */
@Module
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    Activity provideActivity() {
        // Returns the instance given to the constructor, never a new one.
        return activity;
    }
}
