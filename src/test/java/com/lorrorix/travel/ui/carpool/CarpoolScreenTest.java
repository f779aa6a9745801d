/*
 * Drives the carpool work screen against the local server. @Before signs the driver in and puts
 * carpool 1 online on the first route. Each test then starts CarpoolActivity, and
 * LocalServer.idleUntil runs the looper until the screen reflects the server's replies. The
 * fragment tagged ride_serving is either the receiving fragment, once noRunningOrders has closed
 * every order, or the serving fragment that lists the seeded orders. In this file the server state
 * is read and changed only while its monitor is held, and the tests check both the screen and the
 * stored orders after each action.
 */
package com.lorrorix.travel.ui.carpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrorix.travel.LocalServer;
import com.lorrorix.travel.Screens;
import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.server.ServerState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The carpool work screen, online on route 1 for the seeded driver. */
@RunWith(RobolectricTestRunner.class)
public class CarpoolScreenTest {

    @Rule
    public LocalServer local = new LocalServer();

    private ServerState state;

    @Before
    public void online() {
        local.signIn("13800000001");
        state = local.server.state;
        synchronized (state) {
            // Going online on a route gives the screen something to show; the route is copied into
            // the carpool JSON with a plain Gson.
            JsonObject carpool = state.carpool(1);
            carpool.addProperty("status", "online");
            carpool.add("route", new com.google.gson.Gson().toJsonTree(state.routes.get(0)));
        }
    }

    /** The driver's running orders end, so the screen listens for new ones. */
    private void noRunningOrders() {
        synchronized (state) {
            // Marking every ride and freight completed leaves nothing running, and that is what
            // the tests below rely on to get RideReceivingFragment instead of the serving one.
            for (JsonObject ride : state.rides) ride.addProperty("status", "completed");
            for (JsonObject freight : state.freights) freight.addProperty("status", "completed");
        }
    }

    private static Fragment shown(CarpoolActivity activity) {
        // The receiving and serving fragments both sit under this one tag, so callers check the
        // instance type.
        return activity.getSupportFragmentManager().findFragmentByTag("ride_serving");
    }

    private String status(String kind, long id) throws Exception {
        synchronized (state) {
            return state.order(kind.equals("ride") ? state.rides : state.freights, id).get("status").getAsString();
        }
    }

    @Test
    public void receivingShowsTheRouteAndTurnsItRound() {
        noRunningOrders();
        CarpoolActivity activity = Robolectric.setupActivity(CarpoolActivity.class);
        // Both conditions are needed: the receiving fragment being shown does not by itself mean
        // that the route's origin text is set.
        LocalServer.idleUntil(() -> shown(activity) instanceof RideReceivingFragment
                && "城区".equals(((TextView) activity.findViewById(R.id.origin_textview)).getText().toString()));
        assertEquals("正在努力接单...", ((TextView) activity.findViewById(R.id.notify_textview)).getText().toString());

        activity.findViewById(R.id.reverse_route_button).performClick();
        // Reversing needs a confirm in the dialog; after it, the origin shows the route's other
        // end.
        ShadowDialog.getLatestDialog().findViewById(R.id.reverse_button).performClick();
        LocalServer.idleUntil(() -> "机场".equals(((TextView) activity.findViewById(R.id.origin_textview)).getText().toString()));
    }

    @Test
    public void servingAnnouncesTheOrdersAndTheSelectedRideAdvancesBySlide() throws Exception {
        CarpoolActivity activity = Robolectric.setupActivity(CarpoolActivity.class);
        LocalServer.idleUntil(() -> shown(activity) instanceof RideServingFragment
                && shown(activity).getChildFragmentManager().findFragmentByTag("ride") != null);
        assertEquals("服务中", ((TextView) activity.findViewById(R.id.actionbar_title_textivew)).getText().toString());
        // There are four seeded orders, so the spoken announcement carries the count 4; the
        // serving grid further down holds the same four.
        LocalServer.idleUntil(() -> "您有4个新订单".equals(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText()));

        Fragment ride = shown(activity).getChildFragmentManager().findFragmentByTag("ride");
        // Sliding needs a measured slide_container, so the wait includes a width above zero.
        LocalServer.idleUntil(() -> ride.getView() != null && ride.getView().findViewById(R.id.slide_container).getWidth() > 0);
        Screens.slide(ride.getView().findViewById(R.id.slide_container));
        // status declares Exception, which this condition cannot throw, so it is rethrown as an
        // AssertionError. Sliding the selected ride must move ride 101 to completed on the server.
        LocalServer.idleUntil(() -> {
            try {
                return "completed".equals(status("ride", 101));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void aFreightPickedFromTheGridIsReceivedWithItsPayer() throws Exception {
        // Choosing the sender in the payer dialog must leave freight 301 received, with sender
        // stored as the payer.
        slideTheGridsFreight(Robolectric.setupActivity(CarpoolActivity.class))
                .findViewById(R.id.select_sender).performClick();
        LocalServer.idleUntil(() -> {
            try {
                return "received".equals(status("freight", 301));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        synchronized (state) {
            assertEquals("sender", state.order(state.freights, 301).get("payer").getAsString());
        }
    }

    @Test
    public void thePayerDialogClosesWithTheScreen() {
        ActivityController<CarpoolActivity> controller = Robolectric.buildActivity(CarpoolActivity.class).setup();
        Dialog payer = slideTheGridsFreight(controller.get());
        assertTrue(payer.isShowing());
        // Destroying the screen must also dismiss the payer dialog that it opened.
        controller.destroy();
        assertFalse(payer.isShowing());
    }

    /** Picks the freight from the serving grid and slides it, which asks who pays. */
    private Dialog slideTheGridsFreight(CarpoolActivity activity) {
        LocalServer.idleUntil(() -> shown(activity) instanceof RideServingFragment
                && activity.findViewById(R.id.order_list) != null);
        RecyclerView grid = activity.findViewById(R.id.order_list);
        // All four orders must be bound to child views before the loop, or the freight holder
        // might not be among the children yet.
        LocalServer.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4 && grid.getChildCount() == 4);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // The freight is found by its view holder's class name; if no holder matches, nothing
            // is clicked.
            if (grid.getChildViewHolder(grid.getChildAt(i)).getClass().getSimpleName().equals("FreightViewHolder")) {
                grid.getChildAt(i).performClick();
                break;
            }
        }
        // The freight fragment must be visible and laid out before the slide, just as the ride was
        // above.
        LocalServer.idleUntil(() -> {
            Fragment freight = shown(activity).getChildFragmentManager().findFragmentByTag("freight");
            return freight != null && freight.isVisible() && freight.getView().findViewById(R.id.slide_container).getWidth() > 0;
        });
        Screens.slide(shown(activity).getChildFragmentManager().findFragmentByTag("freight").getView().findViewById(R.id.slide_container));
        // One idle pass lets the payer dialog open before it is fetched as the latest dialog.
        LocalServer.idleUntil(() -> true);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void statusMenuPausesResumesAndGoesOffline() {
        noRunningOrders();
        CarpoolActivity activity = Robolectric.setupActivity(CarpoolActivity.class);
        TextView title = activity.findViewById(R.id.actionbar_title_textivew);
        // The menu offers to pause once the work status has loaded as receiving.
        LocalServer.idleUntil(() -> shown(activity) instanceof RideReceivingFragment
                && activity.carpoolViewModel.store.state.getValue().getWorkStatus() != null);

        // The same row pauses while receiving and resumes while paused: the first tap stores stop
        // on the server, and the second brings back the receiving title.
        menu(activity, R.id.carpool_receive_textview);
        LocalServer.idleUntil(() -> "暂停接单".equals(title.getText().toString()));
        synchronized (state) {
            assertEquals("stop", state.carpool(1).get("status").getAsString());
        }

        menu(activity, R.id.carpool_receive_textview);
        LocalServer.idleUntil(() -> "接单中...".equals(title.getText().toString()));

        menu(activity, R.id.guide_textview);
        // The guide row starts the guide screen with guide 1, the extra that GuideActivity reads
        // to pick its first panel.
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("guide", 0));

        menu(activity, R.id.carpool_offline_textview);
        // Going offline ends the screen, so the wait finishes once the activity is finishing.
        LocalServer.idleUntil(activity::isFinishing);
    }

    private static void menu(Activity activity, int row) {
        // This first idle lets earlier replies settle, so the menu opens over the current work
        // status.
        LocalServer.idleUntil(() -> true);
        activity.findViewById(R.id.more_menu).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A tap reaches the row once the sheet is on screen (ButterKnife's click debouncing).
        LocalServer.idleUntil(() -> true);
        dialog.findViewById(row).performClick();
    }
}
