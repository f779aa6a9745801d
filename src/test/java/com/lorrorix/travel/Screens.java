/*
 * Helpers that drive Robolectric screens. Each one waits through LocalServer.idleUntil, so server
 * calls and main-thread work finish before the test goes on.
 */
package com.lorrorix.travel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.server.ServerState;

import org.robolectric.Robolectric;

/**
 * What the screen tests do as the driver would: wait for the next screen, drag a slide button, reload
 * a list whose load failed.
 */
public final class Screens {

    /** The class of the screen the activity starts next, or the action of an intent with no class. */
    public static String nextScreen(Activity activity) {
        // A one-element array lets the lambda store the intent it found.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call sees the next screen
        // started.
        LocalServer.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // An intent with no component, such as an implicit action, is named by its action.
        return next[0].getComponent() == null ? next[0].getAction() : next[0].getComponent().getClassName();
    }

    /** Drags a slide button's handle from its start to past four fifths of its width. */
    public static void slide(View scroller) {
        // The drag ends at 90 percent of the width; for example, a 500-pixel button is released at
        // x 450.
        float end = scroller.getWidth() * 0.9f;
        // Down, move and up share one timestamp, so the gesture takes no time.
        long time = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // The handle is grabbed near its left edge, at x 1, then moved to and released at end.
            scroller.dispatchTouchEvent(MotionEvent.obtain(time, time, action, action == MotionEvent.ACTION_DOWN ? 1 : end, 10, 0));
        }
    }

    /**
     * Opens the list screen while the driver's reads fail, waits for its fail view, then taps its
     * reload icon with the reads working again and waits for the fail view to go.
     */
    public static <T extends Activity> T loadFailsThenReloads(LocalServer local, Class<T> screen) {
        // Taking out the first driver makes the signed-in driver's reads fail, and putting it back
        // makes them work again.
        ServerState state = local.server.state;
        ServerState.Driver driver;
        // Locked because state is shared with the threads that serve requests.
        synchronized (state) {
            // The removed driver is kept so the same object can go back later.
            driver = state.drivers.remove(0);
        }
        // setup runs create, start and resume, so the first load begins here.
        T activity = Robolectric.buildActivity(screen).setup().get();
        View failView = activity.findViewById(R.id.load_fail_view);
        LocalServer.idleUntil(() -> failView.getVisibility() == View.VISIBLE);

        // Restored before the tap, so the reload's request succeeds.
        synchronized (state) {
            state.drivers.add(driver);
        }
        // The tap starts a new load, and the wait ends once the fail view is hidden again.
        activity.findViewById(R.id.load_fail_icon).performClick();
        LocalServer.idleUntil(() -> failView.getVisibility() == View.GONE);
        return activity;
    }
}
