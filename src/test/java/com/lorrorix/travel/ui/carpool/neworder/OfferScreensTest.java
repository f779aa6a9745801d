/*
 * Opens the new-order offer screens with a parcelled ride or freight and a count extra, then
 * checks the texts shown, the accept that a touch or the end of the countdown sends, and how the
 * screen closes. open keeps the ActivityController in controller so that close can destroy the
 * screen after each test, which means every test must open one. The server's state is changed
 * before or during a test so that an accept either succeeds or is refused.
 */
package com.lorrorix.travel.ui.carpool.neworder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrorix.travel.LocalServer;
import com.lorrorix.travel.data.model.Freight;
import com.lorrorix.travel.data.model.Ride;
import com.lorrorix.travel.data.model.Route;
import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.server.ServerState;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.threeten.bp.ZonedDateTime;

@RunWith(RobolectricTestRunner.class)
public class OfferScreensTest {

    @Rule
    public LocalServer local = new LocalServer();

    private ServerState state;
    private ActivityController<? extends Activity> controller;

    @Before
    public void signIn() {
        local.signIn("13800000001");
        state = local.server.state;
    }

    @After
    public void close() {
        controller.destroy();
    }

    @Test
    public void rideOfferIsShownAnnouncedAcceptedOnceByATouchAndClosedByTheCountdown() throws Exception {
        // The appointment is set one day ahead, so the screen labels the day as tomorrow, followed
        // by the hour and minute.
        ZonedDateTime tomorrow = ZonedDateTime.now().plusDays(1);
        state.order(state.rides, 106).addProperty("appointment_time", tomorrow.toString());
        NewOrderActivity activity = open(NewOrderActivity.class, new Intent()
                .putExtra("ride", local.server.gson.fromJson(state.order(state.rides, 106), Ride.class)).putExtra("count", 2));
        assertEquals("1 座", text(activity, R.id.totalNoTextView));
        assertEquals("45.50元", text(activity, R.id.totalFeeTextView));
        assertEquals("西安北站", text(activity, R.id.originTextView));
        assertEquals(String.format("明天  %02d:%02d", tomorrow.getHour(), tomorrow.getMinute()),
                text(activity, R.id.appointment_time_textview));

        touch(activity, MotionEvent.ACTION_DOWN);
        JsonObject ride = state.order(state.rides, 106);
        // The first touch down sends the accept: ride 106 becomes accepted for driver 1, the
        // driver signed in by @Before.
        LocalServer.idleUntil(() -> "accepted".equals(ride.get("status").getAsString()));
        assertEquals(1, ride.get("driver").getAsLong());
        TextToSpeech voice = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("您有新订单了", shadowOf(voice).getLastSpokenText());

        // Handed on to another driver, so an accept sent again would be answered 接单失效.
        LocalServer.idleUntil(() -> !activity.viewModel.state.loading().blockingFirst());
        synchronized (state) {
            ride.addProperty("driver", 2);
        }
        shadowOf(voice).clearLastSpokenText();
        // MOVE and UP complete the same gesture; the checks below show that they sent no second
        // accept.
        touch(activity, MotionEvent.ACTION_MOVE);
        touch(activity, MotionEvent.ACTION_UP);
        LocalServer.idleUntil(activity::isFinishing);
        LocalServer.idleUntil(() -> !activity.viewModel.state.loading().blockingFirst());
        // A last idle lets any pending reply land before the voice and the toast are checked.
        LocalServer.idleUntil(() -> true);
        assertNull(shadowOf(voice).getLastSpokenText());
        assertNotEquals("接单失效", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void freightOfferTakenMeanwhileClosesWith422() throws Exception {
        // Freight 304 already belongs to driver 2, so the accept is refused and the screen closes
        // with the refusal toast.
        state.order(state.freights, 304).addProperty("driver", 2);
        NewFreightActivity activity = openFreight(30);
        assertEquals("西安市未央区北站", text(activity, R.id.originTextView));
        assertEquals("30元", text(activity, R.id.totalFeeTextView));

        touch(activity, MotionEvent.ACTION_DOWN);
        LocalServer.idleUntil(activity::isFinishing);
        assertEquals("接单失效", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void freightOfferIsAcceptedWhenTheCountdownEnds() throws Exception {
        // With a count of 1 the countdown ends quickly and accepts freight 304 for driver 1
        // without any touch.
        NewFreightActivity activity = openFreight(1);
        LocalServer.idleUntil(activity::isFinishing);
        JsonObject freight = state.order(state.freights, 304);
        LocalServer.idleUntil(() -> "accepted".equals(freight.get("status").getAsString()));
        assertEquals(1, freight.get("driver").getAsLong());
    }

    private NewFreightActivity openFreight(int count) throws Exception {
        Freight freight = local.server.gson.fromJson(state.order(state.freights, 304), Freight.class);
        // The route is parsed from the freight's own route field and passed under route next to
        // the freight.
        Route route = local.server.gson.fromJson(state.order(state.freights, 304).get("route"), Route.class);
        return open(NewFreightActivity.class, new Intent()
                .putExtra("freight", freight).putExtra("route", route).putExtra("count", count));
    }

    private <T extends Activity> T open(Class<T> screen, Intent extras) {
        ActivityController<T> built = Robolectric.buildActivity(screen,
                new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras));
        // The controller is stored before setup, so close can still destroy it if setup throws.
        controller = built;
        return built.setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void touch(Activity activity, int action) {
        long time = SystemClock.uptimeMillis();
        // A single event at (10,10), with both down time and event time set to now, is sent to the
        // whole activity rather than to one view.
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 10, 10, 0));
    }
}
