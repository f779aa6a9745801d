/*
 * Checks that the route picker loads the signed-in driver's routes from the local server and, when
 * a row is tapped, finishes with that route as its result.
 */
package com.lorrorix.travel.ui.main.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.lorrorix.travel.LocalServer;
import com.lorrorix.travel.data.model.Route;
import com.lorrorix.travel.driver.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RouteSelectActivityTest {

    @Rule
    public LocalServer local = new LocalServer();

    @Test
    public void returnsTheTappedRoute() {
        // Signing in first means the list request goes out as this driver during setup.
        local.signIn("13800000001");
        RouteSelectActivity activity = Robolectric.buildActivity(RouteSelectActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.route_list);
        // The server serves three routes for this driver, and the test waits for all of them
        // before laying the list out.
        LocalServer.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        // Measuring and laying the list out at 480 by 800 creates its row views, because
        // findViewHolderForAdapterPosition returns null for rows that have not been laid out.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        // Row 1 is the second route, whose origin and destination names are checked below.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        ShadowActivity shadow = shadowOf(activity);
        // The result carries the tapped route as the parcelable extra route, and the picker
        // finishes itself.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Route route = shadow.getResultIntent().getParcelableExtra("route");
        assertEquals("机场", route.getOrigin().getName());
        assertEquals("城区", route.getDestination().getName());
        assertTrue(activity.isFinishing());
    }
}
