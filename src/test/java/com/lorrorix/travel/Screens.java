package com.lorrorix.travel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/** What the screen tests do as the driver would: wait for the next screen, drag a slide button. */
public final class Screens {

    /** The class of the screen the activity starts next, or the action of an intent with no class. */
    public static String nextScreen(Activity activity) {
        Intent[] next = new Intent[1];
        LocalServer.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0].getComponent() == null ? next[0].getAction() : next[0].getComponent().getClassName();
    }

    /** Drags a slide button's handle from its start to past four fifths of its width. */
    public static void slide(View scroller) {
        float end = scroller.getWidth() * 0.9f;
        long time = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            scroller.dispatchTouchEvent(MotionEvent.obtain(time, time, action, action == MotionEvent.ACTION_DOWN ? 1 : end, 10, 0));
        }
    }
}
