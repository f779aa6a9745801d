/*
 * Checks that Robolectric starts MainApp as the application, and that its onCreate registered the
 * component's activity lifecycle callbacks.
 */
package com.lorrorix.travel;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainAppTest {

    @Test
    public void onCreateRunsThroughToTheLifecycleCallbacks() {
        MainApp app = (MainApp) RuntimeEnvironment.getApplication();
        assertSame(app, MainApp.getInstance());
        // Reads Application's private callback list by reflection, since there is no public getter
        // for it.
        List<Application.ActivityLifecycleCallbacks> registered =
                ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        // The check holds only if the component hands out the same callbacks instance on every
        // call.
        assertTrue(registered.contains(app.getAppComponent().activityLifecycleCallbacks()));
    }
}
