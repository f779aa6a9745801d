/*
 * Opens each order screen with a seeded order parcelled in as an extra, acts on it, and checks
 * both the toast and the order that the local server stored. ride and freight turn the server's
 * JSON into the app's models, open builds and sets up the activity, and pickReason waits for a
 * reasons list before picking from it. Each action is followed by a wait for the activity to
 * finish, which is how these screens show a successful server reply.
 */
package com.lorrorix.travel.ui.carpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrorix.travel.LocalServer;
import com.lorrorix.travel.Screens;
import com.lorrorix.travel.MainApp;
import com.lorrorix.travel.data.Eventbus.PaymentEvent;
import com.lorrorix.travel.data.model.Freight;
import com.lorrorix.travel.data.model.Ride;
import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.server.ServerState;
import com.lorrorix.travel.ui.carpool.cancel.CancelSingleOrderActivity;
import com.lorrorix.travel.ui.carpool.completed.CompletedActivity;
import com.lorrorix.travel.ui.carpool.payment.PaymentActivity;
import com.lorrorix.travel.ui.carpool.reassign.ReassignActivity;
import com.lorrorix.travel.ui.carpool.reprice.RepriceActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {

    @Rule
    public LocalServer local = new LocalServer();

    private ServerState state;

    @Before
    public void signIn() {
        local.signIn("13800000001");
        state = local.server.state;
    }

    @Test
    public void cancelRideForAPickedReason() throws Exception {
        // Ride 102 is opened for cancelling, and its reason list is expected to hold 3 entries.
        CancelSingleOrderActivity activity = open(CancelSingleOrderActivity.class, "order", ride(102));
        pickReason(activity, R.id.cancel_reason_selector, 3);
        activity.findViewById(R.id.cancel_order).performClick();

        LocalServer.idleUntil(activity::isFinishing);
        assertEquals("订单取消成功", ShadowToast.getTextOfLatestToast());
        // Besides the screen closing, the server must have stored canceled for the ride.
        assertEquals("canceled", state.order(state.rides, 102).get("status").getAsString());
    }

    @Test
    public void emptyReasonsShowReloadWhichLoadsThemAgain() throws Exception {
        // The reasons are copied before the list is cleared, so the same entries can be put back
        // later in this test.
        List<JsonObject> reasons = new ArrayList<>(state.cancelReasons);
        synchronized (state) {
            state.cancelReasons.clear();
        }
        CancelSingleOrderActivity activity = open(CancelSingleOrderActivity.class, "order", freight(301));
        View reload = activity.findViewById(R.id.reload_btn);
        LocalServer.idleUntil(() -> reload.getVisibility() == View.VISIBLE);
        // With no reasons loaded, only the reload button shows and the cancel button stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.cancel_order).getVisibility());

        synchronized (state) {
            state.cancelReasons.addAll(reasons);
        }
        // Reload asks the server again; the wait inside pickReason covers its reply.
        reload.performClick();
        // The freight list is expected to hold 2 reasons, against 3 for the ride in
        // cancelRideForAPickedReason.
        pickReason(activity, R.id.cancel_reason_selector, 2);
        // Reload hides itself once the reasons have loaded.
        assertEquals(View.GONE, reload.getVisibility());
        activity.findViewById(R.id.cancel_order).performClick();

        LocalServer.idleUntil(activity::isFinishing);
        assertEquals("小物寄送订单取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals("canceled", state.order(state.freights, 301).get("status").getAsString());
    }

    @Test
    public void reassignFreightForAPickedReason() throws Exception {
        // Reassigning freight 302 must move it to reassigned on the server, with 2 reasons on
        // offer.
        ReassignActivity activity = open(ReassignActivity.class, "order", freight(302));
        pickReason(activity, R.id.reassign_reason_selector, 2);
        activity.findViewById(R.id.reassign_btn).performClick();

        LocalServer.idleUntil(activity::isFinishing);
        assertEquals("快递寄送订单改派成功", ShadowToast.getTextOfLatestToast());
        assertEquals("reassigned", state.order(state.freights, 302).get("status").getAsString());
    }

    @Test
    public void repriceRideStepsThePassengersAndTheFee() throws Exception {
        RepriceActivity activity = open(RepriceActivity.class, "ride", ride(101));
        TextView passengers = activity.findViewById(R.id.pelopes_textivew);
        TextView fee = activity.findViewById(R.id.reprice_edittext);
        // Ride 101 starts at 3 passengers. One tap raises it to 4 and the fee to 120, which is 30
        // per passenger in these numbers.
        activity.findViewById(R.id.add_passenger).performClick();
        LocalServer.idleUntil(() -> passengers.getText().toString().equals("4"));
        assertEquals("120", fee.getText().toString());
        // Each tap's count is awaited before the next tap. Going down to 3 and then 2 passengers
        // brings the fee to 2 × 30 = 60.
        for (String count : new String[]{"3", "2"}) {
            activity.findViewById(R.id.minus_passenger).performClick();
            LocalServer.idleUntil(() -> passengers.getText().toString().equals(count));
        }
        assertEquals("60", fee.getText().toString());
        activity.findViewById(R.id.confirm_button).performClick();

        LocalServer.idleUntil(activity::isFinishing);
        assertEquals("已成功改价", ShadowToast.getTextOfLatestToast());
        // Both the new fee and the passenger count must be stored, not only the fee.
        JsonObject stored = state.order(state.rides, 101);
        assertEquals(60, stored.get("fee").getAsDouble(), 0);
        assertEquals(2, stored.get("passenger_count").getAsInt());
    }

    @Test
    public void repriceFreightSavesTheTypedFee() throws Exception {
        RepriceActivity activity = open(RepriceActivity.class, "freight", freight(302));
        ((TextView) activity.findViewById(R.id.reprice_edittext)).setText("40");
        activity.findViewById(R.id.confirm_button).performClick();

        LocalServer.idleUntil(activity::isFinishing);
        assertEquals(40, state.order(state.freights, 302).get("fee").getAsDouble(), 0);
    }

    @Test
    public void paymentIsAskedForTheShownPassengersAndFee() throws Exception {
        PaymentActivity activity = open(PaymentActivity.class, "ride", ride(101));
        TextView passengers = activity.findViewById(R.id.passengers);
        // The payment screen starts from the ride's stored 3 passengers, and the count can be
        // raised before the payment is asked for.
        assertEquals("3", passengers.getText().toString());
        activity.findViewById(R.id.plus_passengers).performClick();
        LocalServer.idleUntil(() -> passengers.getText().toString().equals("4"));
        assertEquals("120", ((TextView) activity.findViewById(R.id.fee)).getText().toString());
        activity.findViewById(R.id.create_payment).performClick();

        LocalServer.idleUntil(activity::isFinishing);
        assertEquals("已向尾号0001的乘客发起收款", ShadowToast.getTextOfLatestToast());
        JsonObject stored = state.order(state.rides, 101);
        // Asking once records exactly one payment on the ride and stores the raised fee of 120.
        assertEquals(1, stored.getAsJsonArray("payments").size());
        assertEquals(120, stored.get("fee").getAsDouble(), 0);
    }

    @Test
    public void completedRideAsksForPaymentThenTakesCashAndCalls() throws Exception {
        CompletedActivity activity = open(CompletedActivity.class, "ride", ride(103));
        TextView slideText = activity.findViewById(R.id.slide_confirm_text);
        // Ride 103 opens on the send-payment step of the slider.
        assertEquals(activity.getString(R.string.send_payment), slideText.getText().toString());

        // The first slide sends the payment request and turns the slider to the cash option; the
        // second slide records cash and hides the slider.
        Screens.slide(activity.findViewById(R.id.slide_container));
        LocalServer.idleUntil(() -> slideText.getText().toString().equals(activity.getString(R.string.payment_by_cash)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.notify_payment_send_textview).getVisibility());
        Screens.slide(activity.findViewById(R.id.slide_container));
        LocalServer.idleUntil(() -> activity.findViewById(R.id.notify_payment_paid_textview).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.slide_confirm_button).getVisibility());
        assertTrue(state.order(state.rides, 103).get("paid").getAsBoolean());

        activity.findViewById(R.id.phone_call).performClick();
        // getNextStartedActivity removes this dial intent, so the wait below can only see the
        // service call.
        assertEquals("tel:13900000003", shadowOf(activity).getNextStartedActivity().getDataString());
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.call_service).performClick();
        // The service call is not started straight away, so it is awaited with peek, which leaves
        // the intent in place for the assert.
        LocalServer.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("tel:02988887777", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void paymentEventRefreshesTheCompletedRide() throws Exception {
        CompletedActivity activity = open(CompletedActivity.class, "ride", ride(104));
        LocalServer.idleUntil(() -> activity.findViewById(R.id.notify_payment_send_textview).getVisibility() == View.VISIBLE);
        synchronized (state) {
            // The server is changed the way an online payment would change it, then the app's
            // event bus is told, and the screen reloads ride 104.
            state.order(state.rides, 104).addProperty("paid", true);
            state.order(state.rides, 104).addProperty("paid_online", true);
        }
        MainApp.getInstance().getAppComponent().rxEventBus().post(new PaymentEvent(104, "completed"));

        View onlinePaid = activity.findViewById(R.id.notify_payment_online_paid_textview);
        LocalServer.idleUntil(() -> onlinePaid.getVisibility() == View.VISIBLE);
    }

    private Ride ride(long id) throws Exception {
        // Parses the stored JSON into the app's Ride, which open then hands to the screen as a
        // Parcelable extra.
        return local.server.gson.fromJson(state.order(state.rides, id), Ride.class);
    }

    private Freight freight(long id) throws Exception {
        return local.server.gson.fromJson(state.order(state.freights, id), Freight.class);
    }

    /**
     * Every screen here takes its order as one Parcelable extra under the given key: order, ride
     * or freight.
     */
    private static <T extends Activity> T open(Class<T> screen, String extra, Parcelable order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(extra, order);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the reasons list and picks its first reason. */
    private static void pickReason(Activity activity, int list, int count) {
        ListView reasons = activity.findViewById(list);
        // The wait ends only once exactly count reasons are listed; position 0 is then clicked
        // through the ListView shadow.
        LocalServer.idleUntil(() -> reasons.getCount() == count);
        shadowOf(reasons).performItemClick(0);
    }
}
