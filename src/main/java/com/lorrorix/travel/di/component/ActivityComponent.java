/*
 * Built with builder().appComponent(app).build(). plus(new ActivityModule(activity)) then gives an
 * Injector whose inject fills the push activity's fields, with that Activity available through
 * ActivityModule.
 */
package com.lorrorix.travel.di.component;

import com.lorrorix.travel.XiaoMiPushActivity;
import com.lorrorix.travel.di.module.ActivityModule;

import dagger.BindsInstance;
import dagger.Component;
import dagger.Subcomponent;

/**
 * Injection for screens that the push service starts, built around the application component.
 */
@Component
public interface ActivityComponent {

    static Builder builder() {
        return DaggerActivityComponent.builder();
    }

    /**
     * Each call creates a new Injector bound to the given module's activity, so each screen
     * instance needs its own.
     */
    Injector plus(ActivityModule module);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder appComponent(AppComponent appComponent);

        ActivityComponent build();
    }

    @Subcomponent(modules = ActivityModule.class)
    interface Injector {
        void inject(XiaoMiPushActivity activity);
    }
}
