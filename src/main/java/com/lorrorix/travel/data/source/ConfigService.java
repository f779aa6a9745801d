/*
 * Reads every entry of the "settings" preferences as one map, on demand.
 */
package com.lorrorix.travel.data.source;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * The app's settings (the "settings" preferences that util.Config reads).
 */
public class ConfigService {

    private final Application application;

    @Inject
    public ConfigService(Application application) {
        this.application = application;
    }

    public Observable<Map<String, ?>> fetchConfig() {
        // fromCallable reads only when subscribed, once per subscription; the HashMap copy can be
        // changed without touching the stored preferences.
        return Observable.fromCallable(() ->
                new HashMap<>(application.getSharedPreferences("settings", Context.MODE_PRIVATE).getAll()));
    }
}
