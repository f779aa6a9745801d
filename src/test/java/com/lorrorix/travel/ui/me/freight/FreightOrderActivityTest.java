package com.lorrorix.travel.ui.me.freight;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.JsonObject;
import com.lorrorix.travel.LocalServer;
import com.lorrorix.travel.driver.R;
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
        LocalServer.idleUntil(() -> activity.orderAdapter.items.size() == FreightOrderPresenter.PER_PAGE);

        activity.orderListRefreshView.scrollToPosition(activity.loadMoreAdapter.getItemCount() - 1);
        LocalServer.idleUntil(() -> activity.orderAdapter.items.size() == 13);
        assertEquals(300 + 11, activity.orderAdapter.items.get(12).getId());
    }

    @Test
    public void aFailedLoadShowsTheFailViewWhoseIconLoadsAgain() {
        local.signIn("13800000001");
        ServerState state = local.server.state;
        ServerState.Driver driver;
        synchronized (state) {
            driver = state.drivers.remove(0);
        }
        FreightOrderActivity activity = Robolectric.buildActivity(FreightOrderActivity.class).setup().get();
        LocalServer.idleUntil(() -> activity.loadFailView.getVisibility() == View.VISIBLE);

        synchronized (state) {
            state.drivers.add(driver);
        }
        activity.findViewById(R.id.load_fail_icon).performClick();
        LocalServer.idleUntil(() -> activity.loadFailView.getVisibility() == View.GONE);
        assertEquals(1, activity.orderAdapter.items.size());
    }
}
