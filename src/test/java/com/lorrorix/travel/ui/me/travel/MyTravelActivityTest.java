/*
 * Tests the driver's trip history list: paging as it scrolls, opening a finished ride, and the
 * fail view. The paging test adds ten copies of the server's first ride before sign-in and waits
 * for one page of TravelViewModel.PER_PAGE rides. It then scrolls to the wrapper's last row to
 * load the next page, and scrolls back to tap a row.
 */
package com.lorrorix.travel.ui.me.travel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.lorrorix.travel.LocalServer;
import com.lorrorix.travel.Screens;
import com.lorrorix.travel.data.model.Ride;
import com.lorrorix.travel.server.ServerState;
import com.lorrorix.travel.ui.carpool.completed.CompletedActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyTravelActivityTest {
    @Rule public LocalServer local = new LocalServer();

    @Test
    public void loadsPagesAsItScrollsAndATapOpensTheCompletedRide() {
        ServerState state = local.server.state;
        synchronized (state) {
            // Ten deep copies of the first ride get the ids 300 to 309, and deepCopy keeps the
            // original ride unchanged when each copy's id is set.
            for (int i = 0; i < 10; i++) {
                JsonObject ride = state.rides.get(0).deepCopy();
                ride.addProperty("id", 300 + i);
                state.rides.add(ride);
            }
        }
        local.signIn("13800000001");
        MyTravelActivity activity = Robolectric.buildActivity(MyTravelActivity.class).setup().get();
        LocalServer.idleUntil(() -> activity.orderAdapter.orders.size() == TravelViewModel.PER_PAGE);

        // The wrapper's last row lies past the rides, so scrolling there loads the next page,
        // after which the list holds 15 rides.
        activity.orderListRefreshView.scrollToPosition(activity.adapterWrapper.getItemCount() - 1);
        LocalServer.idleUntil(() -> activity.orderAdapter.orders.size() == 15);

        // Row 1 may have been recycled while the list was at its end, so the test scrolls back and
        // waits until its view holder exists before tapping it.
        activity.orderListRefreshView.scrollToPosition(0);
        LocalServer.idleUntil(() -> activity.orderListRefreshView.findViewHolderForAdapterPosition(1) != null);
        activity.orderListRefreshView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // A tap starts the completed-ride screen with the tapped ride as the parcelable extra
        // ride, and row 1 is expected to be the ride with id 102.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompletedActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(102, started.<Ride>getParcelableExtra("ride").getId());
    }

    @Test
    public void aFailedLoadShowsTheFailViewUntilTheReloadLands() {
        local.signIn("13800000001");
        // After the failed load and the reload, the list view is visible again.
        MyTravelActivity activity = Screens.loadFailsThenReloads(local, MyTravelActivity.class);
        assertEquals(View.VISIBLE, activity.orderListRefreshView.getVisibility());
    }
}
