package com.lorrorix.travel.ui.carpool;

import android.app.Activity;

import io.reactivex.functions.Consumer;

/** Closes the work screen once the driver is offline. */
final class o implements Consumer<String> {
    private final Activity activity;

    o(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String status) {
        if ("offline".equals(status)) activity.finish();
    }
}
