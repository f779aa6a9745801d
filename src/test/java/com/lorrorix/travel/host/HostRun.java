/*
 * Runs the app in Robolectric the way a device would launch it. run builds an intent from system
 * properties and fills its extras; orders are read from the local server's state through putOrder.
 * start then opens the activity, and for about three seconds run follows each activity that the
 * current one starts. print writes out the last screen reached as its class, its title and the
 * text of every visible TextView, depth first. The LocalServer rule must be up before run, because
 * putOrder reads its state.
 */
package com.lorrorix.travel.host;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorrorix.travel.LocalServer;
import com.lorrorix.travel.data.model.Freight;
import com.lorrorix.travel.data.model.Ride;
import com.lorrorix.travel.data.model.Route;
import com.lorrorix.travel.di.module.AppModule;
import com.lorrorix.travel.di.module.AppModule_ProvideGsonFactory;
import com.lorrorix.travel.server.ServerState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The host's part of starting the program (not a test; surefire runs it only when named):
 * Robolectric creates MainApp from the manifest, the local API server starts, then this starts the launcher activity, or the one
 * named by -Dactivity with -Dextras=key=value,... (whole numbers go in as int extras; ride:ID and
 * freight:ID as that order of the local server, with its route), as Android's
 * activity manager would, and prints the screen that shows.
 */
@RunWith(RobolectricTestRunner.class)
public class HostRun {

    /** The local API server, started first; the app's server setting points at it. */
    @Rule
    public LocalServer local = new LocalServer();

    @Test
    public void run() throws Exception {
        String name = System.getProperty("activity", "");
        Intent intent;
        if (name.isEmpty()) {
            // With no -Dactivity, the package's launcher intent is used; its component names the
            // class that start loads.
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else {
            // Only a class name is set, against this app's package, so the name must be fully
            // qualified.
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        }
        // An unset -Dextras splits to one empty string, which has no '=' and is skipped below, so
        // no extras are added.
        for (String extra : System.getProperty("extras", "").split(",")) {
            // The limit of 2 keeps any further '=' in the value: a=b=c gives key a and value b=c.
            String[] pair = extra.split("=", 2);
            if (pair.length < 2) continue;
            // The record form must match the whole value: ride:101 passes, while ride:101x falls
            // through to the checks below and goes in as a String.
            Matcher record = Pattern.compile("(ride|freight):(\\d+)").matcher(pair[1]);
            // A value of digits only goes in as an int, so one outside int range makes
            // Integer.parseInt throw; anything else, such as 1.5, is put as a String.
            if (record.matches()) putOrder(intent, pair[0], record.group(1), Long.parseLong(record.group(2)));
            else if (pair[1].matches("-?\\d+")) intent.putExtra(pair[0], Integer.parseInt(pair[1]));
            else intent.putExtra(pair[0], pair[1]);
        }
        Activity activity = start(intent);
        // As the activity manager does: the screens that the program starts in the next seconds
        // come to the front in turn.
        for (int i = 0; i < 30; i++) {
            // Thirty passes of 100 ms give about three seconds; the sleep lets work off the main
            // thread progress before the looper is run.
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            // getNextStartedActivity removes the intent it returns, so each started screen is
            // followed once, and later passes read from the new front activity.
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null) activity = start(next);
        }
        System.out.println("screen: " + activity.getClass().getName() + " — " + activity.getTitle());
        print(activity.getWindow().getDecorView());
    }

    /**
     * As the push host hands an offer screen its order: the local server's ride or freight, and its
     * route as "route", turned into the app's models by the app's own Gson.
     */
    private void putOrder(Intent intent, String key, String kind, long id) throws Exception {
        // Gson comes from the app's own Dagger module, so the JSON is read with the configuration
        // the app itself uses.
        Gson gson = AppModule_ProvideGsonFactory.proxyProvideGson(new AppModule(RuntimeEnvironment.getApplication()));
        ServerState state = local.server.state;
        // The state's monitor is held while reading, the same lock the tests take when changing
        // orders, so the order and its route are read together.
        synchronized (state) {
            JsonObject order = state.order(kind.equals("ride") ? state.rides : state.freights, id);
            intent.putExtra(key, (Parcelable) gson.fromJson(order, kind.equals("ride") ? Ride.class : Freight.class));
            // The route always goes under the fixed key route, so with two order extras the later
            // one's route replaces the earlier one's.
            intent.putExtra("route", gson.fromJson(order.get("route"), Route.class));
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // A class that is not an Activity makes asSubclass throw ClassCastException; an unknown
        // name throws ClassNotFoundException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume to a visible window, so print
        // finds its views.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        // A view that is INVISIBLE or GONE is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and edit fields are TextViews too, so their labels and contents are printed;
        // empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
