package com.lorrorix.travel.ui.splash;

import android.content.Intent;
import android.os.Bundle;

import javax.inject.Inject;

import b.b.d.e_2;
import b.b.i_2;
import b.b.l;

import dagger.android.AndroidInjection;

import com.lorrorix.travel.data.model.DriverStatus;
import com.lorrorix.travel.data.source.ConfigService;
import com.lorrorix.travel.data.source.LoginService;
import com.lorrorix.travel.data.source.UserService;
import com.lorrorix.travel.data.session.UserSession;
import com.lorrorix.travel.ui.base.BaseActivity;
import com.lorrorix.travel.ui.main.MainActivity;
import com.lorrorix.travel.ui.user.join.JoinUsActivity;
import com.lorrorix.travel.ui.user.login.LoginActivity;
import com.lorrorix.travel.util.ActivityNavigator;
import com.lorrorix.travel.util.error.ErrorHandler;

import java.util.concurrent.TimeUnit;

/**
 * One second after creation, routes to the main screen, the join screen or the login screen,
 * depending on session and driver state.
 */
public class SplashActivity extends BaseActivity {

    @Inject
    UserSession sessionManager;
    @Inject
    LoginService loginService;
    @Inject
    ConfigService configService;
    @Inject
    UserService userService;

    b.b.b.a_2 disposables = new b.b.b.a_2();

    static l loadConfig(SplashActivity activity) throws Exception {
        return activity.configService.fetchConfig();
    }

    // Logged in and approved: load data and open the main screen; otherwise go to join or login
    static void navigateNext(SplashActivity activity) throws Exception {
        if (activity.sessionManager.isLoggedIn()) {
            DriverStatus status = activity.sessionManager.preferences.driverStatus.read().value();
            // Only the state "success" counts as approved. A null status takes the same path as
            // any other unapproved state.
            if (status != null && "success".equals(status.getState())) {
                // A null or empty credential skips userService.login, but config is still loaded.
                // MainActivity opens only when the whole chain completes without error.
                b.b.b.b_2 loadSubscription = activity.loginService.loadCredential()
                        .a(credential -> credential != null && !credential.isEmpty() ? activity.userService.login(credential.getAccount(), credential.getToken()) : i_2.b(), Integer.MAX_VALUE)
                        .a(new ConfigLoader(activity), Integer.MAX_VALUE).d().i_().a(b.b.a.b.a_2.a())
                        .a(IgnoringConsumer.create(), (e_2<Throwable>) e -> {
                            // Any error from login or config loading closes the splash without
                            // opening another screen.
                            ErrorHandler.handle(e);
                            activity.finish();
                        }, () -> {
                            activity.startActivity(new Intent(activity, MainActivity.class));
                            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            activity.finish();
                        }, b.b.e.b.a_2.b());
                activity.disposables.a(loadSubscription);
                return;
            }
        }
        // Reached when the user is logged out, or logged in but not approved. Only the logged-out
        // branch finishes this activity.
        if (activity.sessionManager.isLoggedIn()) {
            ActivityNavigator.startActivity(activity, new Intent(activity, JoinUsActivity.class));
        } else {
            ActivityNavigator.startActivity(activity, new Intent(activity, LoginActivity.class));
            activity.finish();
        }
    }

    static void ignoreNext() throws Exception {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidInjection.inject(this);
        // Routing starts from SplashTimerConsumer after a one-second timer. The timer subscription
        // is held in disposables like the load chain.
        b.b.b.b_2 timerSubscription = i_2.b(1L, TimeUnit.SECONDS)
                .a(b.b.a.b.a_2.a())
                .c(new SplashTimerConsumer(this));
        disposables.a(timerSubscription);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.c();
    }
}
