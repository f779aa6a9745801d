/*
 * Drives the driver app's main activity under Robolectric against a local server rule, and every
 * test first signs in with the same phone number. Most tests open the screen through open(), which
 * grants the location, storage and phone permissions before setup so that no permission request
 * interrupts them. Only the refusal test skips open(), so that it can answer the request itself.
 * Each test then waits on the looper through LocalServer.idleUntil for replies to land. It then
 * checks the started screens, toasts, dialogs or the title, and reads server-side state under the
 * state's lock when it needs to.
 */
package com.lorrorix.travel.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorrorix.travel.LocalServer;
import com.lorrorix.travel.MainApp;
import com.lorrorix.travel.Screens;
import com.lorrorix.travel.data.CarpoolData;
import com.lorrorix.travel.data.model.Route;
import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.ui.carpool.CarpoolActivity;
import com.lorrorix.travel.ui.main.route.RouteSelectActivity;
import com.lorrorix.travel.ui.me.wallet.MyWalletActivity;
import com.lorrorix.travel.ui.user.login.LoginActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** The main screen and its drawer. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The five permissions the screen asks for. open() grants them all, and the refusal test
     * passes them back in this same order with only the first one denied.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * The rule gives each test its own local server, whose state the tests edit or read directly.
     */
    @Rule
    public LocalServer local = new LocalServer();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, so each screen opens with a signed-in session.
     */
    @Before
    public void signIn() {
        local.signIn("13800000001");
    }

    /**
     * The grants must come before setupActivity, which runs the activity through resume; without
     * them the screen leaves the RxPermissions request pending, as the refusal test relies on.
     * idleUntil(() -> true) then lets the queued main-looper work run before the test goes on.
     */
    private MainActivity open() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        LocalServer.idleUntil(() -> true);
        return main;
    }

    @Test
    public void aRefusedPermissionShowsTheSettingsDialog() {
        // Opened without granting anything, so the screen's RxPermissions request waits in the
        // fragment tagged RxPermissions and the test can answer it by hand.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RxPermissions.RequestFragment request = (RxPermissions.RequestFragment) main.getFragmentManager().findFragmentByTag("RxPermissions");
        // A fresh int array is all zeros, which is PERMISSION_GRANTED, so only the first
        // permission comes back denied.
        int[] results = new int[PERMISSIONS.length];
        results[0] = PackageManager.PERMISSION_DENIED;
        request.onRequestPermissionsResult(42, PERMISSIONS, results);
        LocalServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // The first started activity is the system permission request itself; the one started
        // after the dialog's positive button is the settings screen.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LocalServer.idleUntil(() -> true);
        assertEquals("android.settings.SETTINGS", shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void theChosenRouteGoesOnlineAndOpensTheCarpoolScreen() throws Exception {
        MainActivity main = open();
        // As a driver sees the screen load before choosing: the work status read of onResume lands
        // first, so that its reply can't overwrite the online status that the route brings.
        Field store = MainViewModel.RemoteRoutes.class.getDeclaredField("store");
        store.setAccessible(true);
        CarpoolData carpool = (CarpoolData) store.get(main.viewModel.routeRepository.remoteRoutes);
        LocalServer.idleUntil(() -> carpool.state.getValue().getWorkStatus() != null);
        // No screen may have started before the tap, so the next started activity below must be
        // the route picker.
        assertNull(shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.driver_out_imageview).performClick();
        // The route picker is started for a result; answering this intent below stands in for a
        // tap inside that screen.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(RouteSelectActivity.class.getName(), Screens.nextScreen(main));

        Gson gson = local.server.gson;
        // The server's first stored route is turned into the app's Route model by a round trip
        // through the server's own Gson, so the extra carries what the app would parse from a
        // server reply.
        Route route = gson.fromJson(gson.toJsonTree(local.server.state.routes.get(0)), Route.class);
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("route", route));
        assertEquals(CarpoolActivity.class.getName(), Screens.nextScreen(main));
        // Choosing the route sets carpool 1 online on the server, and its state is read under its
        // lock, as everywhere else in these tests.
        synchronized (local.server.state) {
            assertEquals("online", local.server.state.carpool(1).get("status").getAsString());
        }
    }

    @Test
    public void withTheServerDownTheMainAndWorkScreensStayOpenAndShowTheirToasts() {
        // Stopping the server before the screen opens makes every request fail from the very first
        // one.
        local.server.stop();
        MainActivity main = open();
        // Waits for the bad-network toast and then checks that the failure left the main screen
        // open; the carpool screen is checked the same way with its location upload toast.
        LocalServer.idleUntil(() -> "当前网络状况不佳".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(main.isFinishing());

        CarpoolActivity carpool = Robolectric.setupActivity(CarpoolActivity.class);
        LocalServer.idleUntil(() -> "上传位置出错!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(carpool.isFinishing());
    }

    /** Runs the drawer's slide as drawing frames would. */
    private static void settle(DrawerLayout drawer) {
        // Twenty turns of 50 ms give the drawer one second of looper time, and computeScroll steps
        // its slide on each turn.
        for (int i = 0; i < 20; i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void drawerEntriesOpenTheirScreensAndLogoutClearsTheSession() {
        MainActivity main = open();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The me button opens the drawer from the start edge, but the drawer only reports open
        // after settle has let the slide finish.
        main.findViewById(R.id.me).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // Choosing the wallet both starts its screen and closes the drawer, which is again checked
        // only after settling.
        main.findViewById(R.id.my_wallet).performClick();
        assertEquals(MyWalletActivity.class.getName(), Screens.nextScreen(main));
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // The merchant phone starts a dial intent, so nextScreen is compared with an action here
        // rather than a class name.
        main.findViewById(R.id.merchant_phone_textview).performClick();
        assertEquals(Intent.ACTION_DIAL, Screens.nextScreen(main));

        // Logout asks for confirmation in a dialog; its ok button opens the login screen and ends
        // the session in the app component.
        main.findViewById(R.id.logout_textview).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        assertEquals(LoginActivity.class.getName(), Screens.nextScreen(main));
        assertFalse(MainApp.getInstance().getAppComponent().userSession().isLoggedIn());
    }

    @Test
    public void losingTheNetworkShowsItInTheTitle() {
        MainActivity main = open();
        TextView title = main.findViewById(R.id.actionbar_title_textivew);
        assertEquals("首页", title.getText().toString());
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network and then sending the connectivity broadcast is how the
        // screen learns the network is gone, and its title switches to the no-network text.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        LocalServer.idleUntil(() -> "网络不可用".equals(title.getText().toString()));

        // A connected Wi-Fi network plus the same broadcast brings back the home title.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        LocalServer.idleUntil(() -> "首页".equals(title.getText().toString()));
    }
}
