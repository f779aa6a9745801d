/*
 * Walks the launch flow through the splash, login and join screens against the local server, using
 * the UserSession from the app component. The splash test signs in and writes the stored driver
 * status between launches, so it can see each route the splash takes. The login tests go through
 * loginWithCode, which requests a code, waits for the sent toast, and then types either the
 * server's code or a wrong one. The join test changes a driver's status on the server and resumes
 * the join screen to see it move on.
 */
package com.lorrorix.travel.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrorix.travel.LocalServer;
import com.lorrorix.travel.MainApp;
import com.lorrorix.travel.Screens;
import com.lorrorix.travel.data.model.DriverStatus;
import com.lorrorix.travel.data.session.UserSession;
import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.ui.main.MainActivity;
import com.lorrorix.travel.ui.me.setting.AgreementActivity;
import com.lorrorix.travel.ui.splash.SplashActivity;
import com.lorrorix.travel.ui.user.join.JoinUsActivity;
import com.lorrorix.travel.ui.user.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The program from its launcher: splash, login and join. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * A phone the server knows as a driver; after login the stored status is success, so this
     * driver counts as approved.
     */
    private static final String APPROVED = "13800000001";

    @Rule
    public LocalServer local = new LocalServer();

    private final UserSession session = MainApp.getInstance().getAppComponent().userSession();

    @Test
    public void splashRoutesByTheSession() {
        Activity loggedOut = Robolectric.setupActivity(SplashActivity.class);
        // With no session, the splash opens login and finishes.
        assertEquals(LoginActivity.class.getName(), Screens.nextScreen(loggedOut));
        assertTrue(loggedOut.isFinishing());

        local.signIn(APPROVED);
        // Signed in but with no approved status stored, the splash sends the driver to the join
        // screen.
        Activity notApproved = Robolectric.setupActivity(SplashActivity.class);
        assertEquals(JoinUsActivity.class.getName(), Screens.nextScreen(notApproved));

        // Writing success into the stored driver status is what makes the splash open the main
        // screen.
        session.preferences.driverStatus.write(new DriverStatus("success"));
        Activity approved = Robolectric.setupActivity(SplashActivity.class);
        assertEquals(MainActivity.class.getName(), Screens.nextScreen(approved));
        assertTrue(approved.isFinishing());
    }

    /**
     * The code is read from the server only after the sent toast, so it is the one issued for this
     * request; 000000 stands in for a wrong code.
     */
    private LoginActivity loginWithCode(String phone, boolean rightCode) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.phoneEditText)).setText(phone);
        login.findViewById(R.id.getCodeButton).performClick();
        LocalServer.idleUntil(() -> "验证码已发送到你的手机，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        String code = rightCode ? local.server.state.verificationCode(phone) : "000000";
        ((EditText) login.findViewById(R.id.verifyEditText)).setText(code);
        login.findViewById(R.id.loginButton).performClick();
        return login;
    }

    @Test
    public void loginWithTheCodeOpensTheMainScreenAndKeepsTheSession() {
        LoginActivity login = loginWithCode(APPROVED, true);
        assertEquals(MainActivity.class.getName(), Screens.nextScreen(login));
        // Login stores the driver's phone and the status success that the server returned.
        assertEquals(APPROVED, session.driver().getPhoneNumber());
        assertEquals("success", session.preferences.driverStatus.read().value().getState());
    }

    @Test
    public void getCodeCountsDownOnTheButton() {
        LoginActivity login = loginWithCode(APPROVED, false);
        // After a code request, the button counts down in its text and stays disabled.
        LocalServer.idleUntil(() -> ((Button) login.findViewById(R.id.getCodeButton)).getText().toString().endsWith("秒后重新获取"));
        assertFalse(login.findViewById(R.id.getCodeButton).isEnabled());
    }

    @Test
    public void loginDialsTheServiceOpensTheAgreementAndTellsOfAKickout() {
        // A kickout flag in the shared preferences named ralrera makes the login screen show its
        // logged-in-elsewhere dialog when it opens.
        MainApp.getInstance().getSharedPreferences("ralrera", Context.MODE_PRIVATE).edit().putBoolean("kickout", true).commit();
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        LocalServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("您的账号已在其他设备登录，请重新登录",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        // The service call link starts a dial intent; after the looper has run, the agreement link
        // opens its own screen.
        login.findViewById(R.id.service_call).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(login).getNextStartedActivity().getAction());
        LocalServer.idleUntil(() -> true);
        login.findViewById(R.id.click_agreement_textview).performClick();
        assertEquals(AgreementActivity.class.getName(), Screens.nextScreen(login));
    }

    @Test
    public void wrongCodeShowsItsToast() {
        loginWithCode(APPROVED, false);
        LocalServer.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code must leave no token in the session.
        assertNull(session.token());
    }

    @Test
    public void newDriverGoesToJoinUsUntilApproved() {
        // A phone with no approved driver logs in to the join screen.
        LoginActivity login = loginWithCode("13900000009", true);
        assertEquals(JoinUsActivity.class.getName(), Screens.nextScreen(login));

        ActivityController<JoinUsActivity> join = Robolectric.buildActivity(JoinUsActivity.class).setup();
        // Half a second of real time lets any status check that the join screen starts come back,
        // and no screen may start from it.
        long settled = System.currentTimeMillis() + 500;
        LocalServer.idleUntil(() -> System.currentTimeMillis() > settled);
        assertNull(shadowOf(join.get()).getNextStartedActivity());
        // The driver at index 1 of the server's drivers is approved under the state lock; pausing
        // and resuming the join screen makes it check again and open the main screen.
        synchronized (local.server.state) {
            local.server.state.drivers.get(1).status = "success";
        }
        join.pause().resume();
        assertEquals(MainActivity.class.getName(), Screens.nextScreen(join.get()));
    }
}
