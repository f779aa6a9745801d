/*
 * A JUnit rule for Robolectric tests. Before each test it starts an ApiServer on a free port and
 * writes its URLs into the settings preferences that Config reads; after the test it stops the
 * server. signIn drives the app's real account services against that server. idleUntil pumps the
 * main looper while requests finish on other threads.
 */
package com.lorrorix.travel;

import android.content.Context;

import com.lorrorix.travel.data.model.Token;
import com.lorrorix.travel.di.component.AppComponent;
import com.lorrorix.travel.server.ApiServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Starts the local API server and its web socket on free ports and points the app's server and
 * socket settings at them.
 */
public class LocalServer extends ExternalResource {
    /**
     * Public so tests can reach its state, such as verification codes and drivers.
     */
    public ApiServer server;

    @Override
    protected void before() throws Throwable {
        // Port 0 lets the system pick a free port, and server.port() reports the one chosen.
        server = new ApiServer(0);
        // commit writes synchronously, unlike apply, so the URLs are stored before the test body
        // runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("server_url", "http://localhost:" + server.port() + "/")
                .putString("socket_url", "ws://localhost:" + server.socket.getPort() + "/").commit();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Signs the driver with this phone number in through the app's own services, as login does. */
    public void signIn(String phone) {
        AppComponent component = MainApp.getInstance().getAppComponent();
        // A code must be requested first so the server holds one for this phone. blockingFirst
        // waits for each call in turn.
        component.accountService().fetchVerificationCode("login", phone).blockingFirst();
        // The code is read straight from the server's state, since no message is sent anywhere.
        Token token = component.accountService()
                .requestToken("verification_code", "driver_app", phone, server.state.verificationCode(phone)).blockingFirst();
        // The token is stored before getUserInfo runs, because that request needs it.
        component.userSession().setToken(token);
        component.userSession().setDriver(component.userService().getUserInfo().blockingFirst());
    }

    /** Runs the main looper until the condition holds, while calls to the server finish. */
    public static void idleUntil(BooleanSupplier condition) {
        // Gives up after 10 000 ms.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs the tasks posted to the main thread, such as results delivered to the UI,
            // before each check.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                // A 20 ms pause lets background requests make progress between passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
