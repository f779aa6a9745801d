package com.lorrorix.travel.ui.splash;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/** Loads the config once the driver is logged in again. */
class ConfigLoader implements Function<Object, ObservableSource<?>> {
    private final SplashActivity activity;

    ConfigLoader(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public ObservableSource<?> apply(Object loggedIn) throws Exception {
        return SplashActivity.loadConfig(activity);
    }
}
