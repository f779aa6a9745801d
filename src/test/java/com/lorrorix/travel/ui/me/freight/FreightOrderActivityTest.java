/*
 * Tests the freight order list's paging and its fail view against the local server's freight
 * orders. The paging test grows the server's list before signing in, so the first page request
 * already sees the larger list. It then scrolls to the load-more footer to fetch the rest.
 */
package com.lorrorix.travel.ui.me.freight;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.lorrorix.travel.LocalServer;
import com.lorrorix.travel.Screens;
import com.lorrorix.travel.server.ServerState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FreightOrderActivityTest {
    @Rule public LocalServer local = new LocalServer();

    @Test
    public void loadsTheFirstPageAndTheNextOnScroll() throws Exception {
        ServerState state = local.server.state;
        // The server's state is edited under its lock. Twelve deep copies of order 303 get the ids
        // 300 to 311, so that each copy is a separate order.
        synchronized (state) {
            JsonObject completed = state.order(state.freights, 303);
            for (int i = 0; i < 12; i++) {
                JsonObject freight = completed.deepCopy();
                freight.addProperty("id", 300 + i);
                state.freights.add(freight);
            }
        }
        local.signIn("13800000001");
        FreightOrderActivity activity = Robolectric.buildActivity(FreightOrderActivity.class).setup().get();
        // The first page fills up to FreightOrderPresenter.PER_PAGE items.
        LocalServer.idleUntil(() -> activity.orderAdapter.items.size() == FreightOrderPresenter.PER_PAGE);

        // Scrolling to the last row of the load-more wrapper, which is its footer, asks for the
        // next page.
        activity.orderListRefreshView.scrollToPosition(activity.loadMoreAdapter.getItemCount() - 1);
        // After the second page the list holds 13 orders, and the last one is the final copy, with
        // id 300 + 11 = 311.
        LocalServer.idleUntil(() -> activity.orderAdapter.items.size() == 13);
        assertEquals(300 + 11, activity.orderAdapter.items.get(12).getId());
    }

    @Test
    public void aFailedLoadShowsTheFailViewWhoseIconLoadsAgain() {
        local.signIn("13800000001");
        // After the helper's failed load and its reload, the list holds the one order the server
        // serves this driver.
        FreightOrderActivity activity = Screens.loadFailsThenReloads(local, FreightOrderActivity.class);
        assertEquals(1, activity.orderAdapter.items.size());
    }
}
