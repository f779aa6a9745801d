/*
 * Reacts to each carpool state by opening the carpool screen through MainActivity whenever a work
 * status is present and is anything other than "offline"; a null status or "offline" does nothing.
 */
package com.lorrorix.travel.ui.main;

import com.lorrorix.travel.data.CarpoolData;

import io.reactivex.functions.Consumer;

/** Goes on to the carpool work screen while the driver is at work on a route. */
final class RouteSubscriber implements Consumer<CarpoolData.State> {
    private final MainActivity activity;

    RouteSubscriber(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(CarpoolData.State state) throws Exception {
        if (state.getWorkStatus() != null && !"offline".equals(state.getWorkStatus().getStatus())) {
            MainActivity.openCarpool(activity);
        }
    }
}
